/*
 * Factory that builds a new CookieStore from the set of listener bindings supplied by the stored
 * provider, on each get call.
 */
package unnamed;

import java.util.Set;

public final class ProviderSetFactory implements Factory {
    public final Provider<Set<ModuleBinding<CookieModule.Listener>>> setProvider;

    public ProviderSetFactory(Provider<Set<ModuleBinding<CookieModule.Listener>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        // The set is fetched again on every call, not cached.
        Set<ModuleBinding<CookieModule.Listener>> modules = this.setProvider.get();
        return new CookieStore(modules);
    }
}
