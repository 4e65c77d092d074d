/*
 * Factory that hands the injected set of consumer bindings to the consent module and returns
 * whatever the module provides.
 */
package unnamed;

import java.util.Set;

public final class ConsentSetProvider implements Factory
{
    public final ConsentModule module;
    public final Provider<Set<ModuleBinding<Consumer>>> interceptors;

    public ConsentSetProvider(ConsentModule module, Provider<Set<ModuleBinding<Consumer>>> interceptors)
    {
        this.module = module;
        this.interceptors = interceptors;
    }

    @Override
    public final Object get()
    {
        // The provider is cast to ListFactory, so any other Provider implementation fails here
        // with ClassCastException.
        return module.provide(
                ((ListFactory) interceptors).get());
    }
}
