package unnamed;

/**
 * ListenerRegistry provides the contract for adding listeners to an object.
 *
 * @param <ListenerT>
 *     the type of the listener
 */
public interface ListenerRegistry<ListenerT> {

  /**
   * Registers a listener with this object
   * @param listener the new listener
   */
  void addListener(ListenerT listener);

}
