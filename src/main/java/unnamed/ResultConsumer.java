/*
 * Records the held EventData on each accepted target, which must be an EventRecorder.
 */
package unnamed;

public final class ResultConsumer implements Consumer2 {

  public final EventData receiver;

  public ResultConsumer(EventData receiver) {
    this.receiver = receiver;
  }

  @Override
  public final void accept(Object target) {
    ((EventRecorder) target).record(receiver);
  }
}
