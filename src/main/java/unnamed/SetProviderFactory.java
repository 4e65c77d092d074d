/*
 * Factory that builds a ResultCache on each get call from the interceptor set and config holder
 * its two providers return, casting each provider to its concrete class first.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory implements Factory {
    public final Provider<Set<ModuleBinding<ResultCallback>>> interceptors;
    public final Provider<ConfigHolder> settings;

    public SetProviderFactory(Provider<Set<ModuleBinding<ResultCallback>>> interceptors, Provider<ConfigHolder> settings) {
        this.interceptors = interceptors;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        return new ResultCache((Set<ModuleBinding<ResultCallback>>)((ListFactory)interceptors).get(),
                (ConfigHolder)((ConfigSource)settings).get());
    }
}
