/*
 * Wraps one ResultData so it can be passed to dispatchIfPresent as a sink. accept casts its
 * argument to AlertListener and calls onResult with the stored payload.
 */
package unnamed;

public final class AlertPayloadConsumer implements EventSink {
   public final ResultData payload;

   public AlertPayloadConsumer(ResultData payload) {
      this.payload = payload;
   }

   @Override
   public final void accept(Object listener) {
      ResultData payload = this.payload;
      ((AlertListener) listener).onResult(payload);
   }
}
