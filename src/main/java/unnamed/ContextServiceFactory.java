/*
 * Creates a new ContextService on every get, built from the context its provider returns.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements InstanceFactory<ContextService>
{

    public final InstanceProvider<Context> contextProvider;

    public ContextServiceFactory(InstanceProvider<Context> contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextService get()
    {
        // The provider is cast to ProviderDelegate, so any other provider type fails here with a
        // ClassCastException.
        Context context = ((ProviderDelegate) contextProvider).get();
        return new ContextService(context);
    }
}
