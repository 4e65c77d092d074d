/*
 * Loads a native ad through a chain of futures. loadAd starts from an already completed future and
 * then creates a client view, binds it, and asks the mapper for a session provider wired to an
 * overlay launcher. It then attaches the session and chains a handler registration into an
 * AdLoadTask. A listener made from the binder is added to the returned future. canLoad accepts
 * only configs that carry an ad unit id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class NativeAdLoader implements AdSourceLoader<NativeAdResult> {
    public final Context context;
    public final NativeAdMapper mapper;
    public final Executor executor;
    public final AdViewFactory imageLoader;
    public final EventReporter viewFactory;
    public final AppOpenInfo config;
    public final Options analytics;
    public final boolean showAdChoices;

    public NativeAdLoader(NativeAdMapper mapper, Context context, Executor executor, AdViewFactory imageLoader, AppOpenInfo values, EventReporter menuReporter, Options analytics) {
        this.context = context;
        this.mapper = mapper;
        this.executor = executor;
        this.imageLoader = imageLoader;
        this.config = values;
        this.viewFactory = menuReporter;
        this.analytics = analytics;
        ValueKey<Boolean> showAdChoicesKey = ServiceConfig.showAdChoices;
        // Read once at construction, so later changes to the stored flag do not affect this
        // loader.
        this.showAdChoices = AppStores.getTertiaryStore().get(showAdChoicesKey).booleanValue();
    }

    @Override public final FutureString<NativeAdResult> loadAd(ThemeConfig themeConfig, ConfigHolder configHolder) {
        ViewBinder binder = new ViewBinder();
        // All view and session setup runs inside a transform of an already completed null future,
        // with this loader's executor passed for that step.
        FutureString future = FutureUtil.transform(FutureUtil.immediateFuture((Object) null), (AsyncTransformer<Object, Object>) (obj) -> {
            ClientInfo clientInfo = imageLoader.create(this.config.adUnitId, configHolder, themeConfig.config.theme);
            clientInfo.setPlacement(configHolder.placement);
            binder.bind(this.context, (View) clientInfo);
            AdFuture<AdSessionProvider> adFuture = new AdFuture<>();
            AppOpenOverlayLauncher launcher;
            AdSessionProvider adSessionProvider = this.mapper.create(
                    new AppEnvironment(themeConfig, configHolder, null),
                    new DataProvider(launcher = new AppOpenOverlayLauncher(viewFactory, adFuture, configHolder, clientInfo, config, showAdChoices, analytics), clientInfo),
                    new ExtrasHolder(configHolder.extras)
            );

            // Ad choices analytics are passed only when showAdChoices is on; otherwise null is
            // passed.
            adSessionProvider.getSession().attach(clientInfo, false, this.showAdChoices ? this.analytics : null);
            // The launcher received adFuture before the provider existed; the future is completed
            // here, after the session has been attached.
            adFuture.set(adSessionProvider);
            adSessionProvider.getEvents().register(new ClientListener(clientInfo), GlobalConfig.directExecutor);
            adSessionProvider.getSession();
            AdInfo adInfo = configHolder.adInfo;
            return FutureUtil.transform(HandlerRegistry.create(clientInfo, adInfo.adFormat, adInfo.adUnitId), new AdLoadTask(this, clientInfo, configHolder, adSessionProvider), this.executor);
        }, this.executor);

        // The binder's start task is registered against the returned future with the same
        // executor.
        future.addListener(StartTask.create(binder), this.executor);
        return future;
    }

    @Override
    public final boolean canLoad(ThemeConfig themeConfig, ConfigHolder configHolder) {
        AdInfo adInfo = configHolder.adInfo;
        // Both the ad info and its unit id must be non-null, and configHolder itself is
        // dereferenced without a check.
        return adInfo != null && adInfo.adUnitId != null;
    }

}
