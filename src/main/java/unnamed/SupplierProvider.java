/*
 * Supplies a one-element set holding a ModuleBinding of the provider's Session and the global
 * default serializer, built fresh on every call to a().
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SupplierProvider implements Factory {
    public final Provider<Session> provider;

    public SupplierProvider(DataProvider dataProvider, Provider<Session> provider) {
        this.provider = provider;
    }

    @Override
    public final Object a() {
        // The provider is asked again on each call rather than once in the constructor.
        Session activityVisibilityListener = this.provider.a();
        DefaultSerializer defaultSerializer = GlobalConfig.defaultSerializer;
        Set singleton = Collections.singleton(new ModuleBinding(activityVisibilityListener, defaultSerializer));
        Preconditions2.checkNotNull(singleton);
        return singleton;
    }
}
