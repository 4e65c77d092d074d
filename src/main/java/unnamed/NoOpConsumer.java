/*
 * Listener registry that stores nothing it is given.
 */
package unnamed;

public final class NoOpConsumer implements ListenerRegistry {
  public static final ListenerRegistry INSTANCE = new NoOpConsumer();

  @Override
  public final void addListener(Object listener) {
    // The cast still throws ClassCastException for arguments that are not a Listener.
    Listener ignored = (Listener) listener;
  }
}
