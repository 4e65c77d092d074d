/*
 * Data provider whose view and listener binding lookups each return an empty set, whatever the
 * session.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

// Provides empty sets for both kinds of bindings.
public final class EmptyAdSetProvider extends DataProvider {
  public EmptyAdSetProvider(
      TriggerSource triggerObservable,
      Session2 sessionProvider) {
    // Only the session provider is passed up; the parent's second argument is null.
    super(sessionProvider, null);
  }

  @Override
  public final Set<ModuleBinding<ViewBinding>> getViewBindings(Session session) {
    return Collections.emptySet();
  }

  @Override
  public final Set<ModuleBinding<BindingListener>> getListenerBindings(Session session) {
    return Collections.emptySet();
  }
}
