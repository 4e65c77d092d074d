/*
 * Acts as one EventListener over a set of listener bindings, handing each event to notifyListeners
 * wrapped in a RequestCallback.
 */
package unnamed;

import java.util.Set;

public final class ListenerSet extends ListenerSetBase<EventListener> implements EventListener {
  public ListenerSet(Set<ModuleBinding<EventListener>> set) {
    super(set);
  }

  @Override
  public final void onEvent(EventData eventData) {
    notifyListeners(new RequestCallback(eventData));
  }
}
