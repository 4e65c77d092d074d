/*
 * Loads one ad for a request. load runs its whole body as an async step on the given executor: it
 * creates an ad state view, attaches it to a temporary container, builds an ad instance through
 * the request factory, renders it, registers the state, and then chains an AdLoadCallback that
 * produces the final AdResult. The container is handed to ContainerRemover once the returned
 * future completes. canLoad gates this on the request carrying ad info with ad data.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class AdSourceImpl implements AdSource<AdResult> {
    public final Context context;
    public final AppOpenInfo appOpenInfo;
    public final AdRequestFactory adRequestFactory;
    public final Executor executor;
    public final AdConfig adConfig;
    public final AdStateFactory adStateFactory;
    public final AudioOptions audioOptions;
    /**
     * Read once from the tertiary store in the constructor, so a later change to the unified ads
     * flag does not reach an existing instance. It decides whether audio options reach the
     * renderer, and it is passed into each AdLoadContext.
     */
    public final boolean flagEnabled;

    public AdSourceImpl(Context context, AdConfig adConfig, AppOpenInfo appOpenInfo, Executor executor, AdRequestFactory adRequestFactory, AdStateFactory adStateFactory, AudioOptions audioOptions) {
        this.context = context;
        this.appOpenInfo = appOpenInfo;
        this.adRequestFactory = adRequestFactory;
        this.executor = executor;
        this.adConfig = adConfig;
        this.adStateFactory = adStateFactory;
        this.audioOptions = audioOptions;
        flagEnabled = AppStores.getTertiaryStore().get(ServiceConfig.unifiedAdsFlag).booleanValue();
    }

    @Override
    public final LoaderProvider<AdResult> load(ThemeConfig themeConfig, RequestParams requestParams) {
        AdContainer container = new AdContainer();
        // An already-completed future holding null. It serves only as a starting point, so that
        // everything below runs inside transformAsync on the executor rather than on the caller's
        // thread.
        LoaderProvider<Object> tokenFuture = FutureUtil.immediate(null);
        LoaderProvider adResultProvider = FutureUtil.transformAsync(tokenFuture, (AsyncStep<Object, Object>) task -> {
            AdState adState = adStateFactory.createState(appOpenInfo.adUnit, requestParams, themeConfig.environment.unitName);
            adState.setTimeout(requestParams.timeout);
            container.attach(context, (View) adState);
            AdFuture<AdInstance> bannerFuture = new AdFuture<>();
            AppEnvironment environment = new AppEnvironment(themeConfig, requestParams, null);
            AdLoadContext loadContext = new AdLoadContext(context, adStateFactory, appOpenInfo, adConfig, requestParams, bannerFuture, adState, audioOptions, flagEnabled, null);
            AdWrapper connection = new AdWrapper(loadContext, adState);
            AdInstance adInstance = adRequestFactory.create(environment, connection);
            // bannerFuture was handed to the load context before any instance existed; it is
            // completed here, right after create returns.
            bannerFuture.set(adInstance);
            ViewBinder.bind(adState, adInstance.getBannerView());
            adInstance.getEvents().addListener(new LocationDisposer(adState), GlobalConfig.executor);
            adInstance.getRenderer().render(adState, true, flagEnabled ? audioOptions : null);
            adInstance.getRenderer();
            AdInfo adInfo = requestParams.adInfo;
            // Dereferences adInfo and reads adData without a check, so it relies on the condition
            // that canLoad tests.
            LoaderProvider<AgingEntry> entryFuture = HandlerRegistry.register(adState, adInfo.adUnitId, adInfo.adData);
            return FutureUtil.transformAsync(entryFuture, new AdLoadCallback(this, adState, requestParams, adInstance), executor);
        }, executor);
        // The listener is attached to the result future itself, so the container goes to
        // ContainerRemover whether the load succeeds or fails.
        adResultProvider.addListener(ContainerRemover.create(container), executor);
        return adResultProvider;
    }

    @Override
    public final boolean canLoad(ThemeConfig themeConfig, RequestParams requestParams) {
        return requestParams.adInfo != null && requestParams.adInfo.adData != null;
    }
}
