/*
 * Produces item view holders asynchronously from a theme and a configuration. load starts from an
 * already-completed future, so all view building runs on the supplied executor. It creates a
 * client view, wraps it in an overlay or a plain wrapper, and builds a component around them. Then
 * it registers the client and maps the registration future to the component's result. canHandle
 * accepts only configurations whose product info has an id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;

public final class ViewFactory implements AsyncProducer<ItemViewHolder> {
    public final Context context;
    public final ConfigStore productBuilder;
    public final Executor executor;
    public final ClientInfoFactory mapRenderer;
    public final LayerConfig layerConfig;
    public final Transformer<ConfigHolder, Cache> converter;

    public ViewFactory(ConfigStore productBuilder, Context context, Executor executor,
                       ClientInfoFactory mapRenderer, LayerConfig layerConfig, Transformer<ConfigHolder, Cache> converter) {
        this.context = context;
        this.productBuilder = productBuilder;
        this.executor = executor;
        this.mapRenderer = mapRenderer;
        this.layerConfig = layerConfig;
        this.converter = converter;
    }

    @Override
    public final FutureString<ItemViewHolder> load(final ThemeConfig themeConfig, final ConfigHolder configHolder) {
        // Chaining from an immediate null future moves the building work onto the executor.
        return FutureUtil.transformAsync(FutureUtil.immediateFuture((Object) null), (AsyncFunction<Object, Object>) (Object input) -> {
            AdConfig adConfig = MapUtils.createAdConfig(context, configHolder.adConfigSource);
            final ClientInfo client = mapRenderer.create(adConfig, configHolder, themeConfig.info.id);
            client.setIndex(configHolder.index);
            FrameLayout layout;
            // The overlay layout needs both the stored flag and the configuration's own request;
            // otherwise the converted configuration sizes a plain wrapper.
            if (AppStores.getTertiaryStore().get(ServiceConfig.overlayLayoutEnabled) && configHolder.useOverlay) {
                layout = OverlayLayout.create(context, (View) client, configHolder);
            } else {
                layout = new WrappedView(context, (View) client, converter.transform(configHolder));
            }

            ItemViewComponent component = productBuilder.build(new AppEnvironment(themeConfig, configHolder, null), new ViewParams(layout, client, ViewUtils.getViewHolder(client), MapUtils.toSlotSpec(adConfig)));
            component.getAdRenderer().bind(client, false, null);
            component.getListeners().register(new ViewListener(client), GlobalConfig.executor);
            component.getAdRenderer();
            // Registration completes asynchronously; the listeners below run once it finishes.
            final FutureString registration = HandlerRegistry.register(client, configHolder.productInfo.name, configHolder.productInfo.id);
            if (configHolder.hasClickListener) {
                registration.addListener(ViewClickListener.create(client), executor);
            }

            // After registration finishes, the client is released, and consent is passed to its
            // image target when both are present.
            registration.addListener(() -> {
                client.release();
                ImageTarget imageTarget = client.getImageTarget();
                ConsentParcel consent = layerConfig.consent;
                if (consent != null && imageTarget != null) {
                    imageTarget.setConsent(consent);
                }

            }, executor);
            return FutureUtil.transform(registration, new ResultWrapper(component), GlobalConfig.executor);
        }, executor) ;
    }

    @Override
    public final boolean canHandle(ThemeConfig themeConfig, ConfigHolder configHolder) {
        ProductInfo productInfo = configHolder.productInfo;
        // A configuration without product info, or with a null product id, is rejected.
        return productInfo != null && productInfo.id != null;
    }
}
