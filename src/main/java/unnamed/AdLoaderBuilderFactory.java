/*
 * Builds a new ChoiceType on every get() call from four providers fixed at construction: a loader
 * context, a default serializer, an adapter factory and a load strategy. Each provider is asked
 * for its instance anew on each call, so whether those parts are shared across ChoiceTypes depends
 * on the providers.
 */
package unnamed;

public final class AdLoaderBuilderFactory<AdT, AdapterT, ListenerT extends AdEventListener> implements InstanceFactory<ChoiceType<AdT, AdapterT, ListenerT>>
{
    public final InstanceProvider<LoaderContext> contextProvider;
    public final InstanceProvider<DefaultSerializer> serializerProvider;
    public final InstanceProvider<AdapterFactory<AdapterT, ListenerT>> adapterProvider;
    public final InstanceProvider<AdLoadStrategy<AdT, AdapterT, ListenerT>> loaderProvider;

    public AdLoaderBuilderFactory (final InstanceProvider<LoaderContext> provider, final InstanceProvider<DefaultSerializer> provider2, final InstanceProvider<AdapterFactory<AdapterT, ListenerT>> provider3, final InstanceProvider<AdLoadStrategy<AdT, AdapterT, ListenerT>> provider4)
    {
        this.contextProvider = provider;
        this.serializerProvider = provider2;
        this.adapterProvider = provider3;
        this.loaderProvider = provider4;
    }

    @Override
    public final ChoiceType<AdT, AdapterT, ListenerT> get ()
    {
        // Arguments are passed in context, serializer, adapter, loader order, matching the
        // ChoiceType constructor shown here.
        return new ChoiceType<> (this.contextProvider.get (), this.serializerProvider.get (), this.adapterProvider.get (), this.loaderProvider.get ());
    }
}
