/*
 * Dagger-style factory that wraps a provided set of ResourceLoader module bindings in a new
 * ConnectionState on each get().
 */
package unnamed;

import java.util.Set;

public final class ServiceSetFactory
    implements Factory
{
  public final Provider<Set<ModuleBinding<ResourceLoader>>> provider;
  
  public ServiceSetFactory(Provider<Set<ModuleBinding<ResourceLoader>>> paramProvider)
  {
    provider = paramProvider;
  }
  
  @Override
  public final Object get()
  {
    // The provider must really be a ListFactory, or this cast throws ClassCastException.
    Set localSet = ((ListFactory)provider).get();
    return new ConnectionState(localSet);
  }
}
