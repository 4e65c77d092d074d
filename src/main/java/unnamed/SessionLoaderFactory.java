package unnamed;

import android.os.Bundle;

public final class SessionLoaderFactory extends BaseLoaderFactory<AdResult>
{
    public final AdsComponent component;
    public final AdListenerModule listener;
    public final RequestBuilder requestBuilder;
    public final CallbackModule callback;

    public SessionLoaderFactory (final AdsComponent component, final AdListenerModule listener, final RequestBuilder builder, final CallbackModule callback) {
        this.component = component;
        this.listener = listener;
        this.requestBuilder = builder;
        this.callback = callback;
    }

    @Override
    public final FutureString<AdResult> loadAd (final RequestParams params, final Bundle bundle) {
        final LoaderComponentBuilder builder = this.component.newLoaderBuilder ();
        this.requestBuilder.setParams (params);
        this.requestBuilder.setExtras (bundle);
        builder.setRequest (this.requestBuilder.build ());
        builder.setCallback (this.callback);
        builder.setListener (this.listener);
        builder.setExtraModule (new ExtraModule (null));
        final ResultLoader<AdResult> loader = builder.build ().getLoader ();
        return loader.execute (loader.prepare ());
    }
}
