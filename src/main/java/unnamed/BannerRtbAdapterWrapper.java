/*
 * Supplies banner ads: it starts the adapter's load and later provides the view for the loaded ad.
 * loadAd calls prepare and then either the RTB load or the plain load, and fetchAd then picks a
 * view, builds a presenter around it and gives the presenter's result to the adapter's listener.
 * Both methods branch on the same test: the global rtbEnabled flag together with request.rtb. On
 * the RTB path the view comes from adView, and otherwise from the bannerView field.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BannerRtbAdapterWrapper implements AdLoader2 {

    public final Context context;
    public final LoaderFactory loaderFactory;
    /**
     * View used when the RTB test fails; whatever it holds, including null, is passed to the
     * presenter.
     */
    public View bannerView;
    /**
     * Source of the wrapped view on the RTB path, and it must be set before fetchAd runs with RTB
     * enabled.
     */
    public MapBinderService adView;

    public BannerRtbAdapterWrapper(Context context, LoaderFactory loaderFactory) {
        this.context = context;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final Object fetchAd(ThemeConfig theme, ConfigHolder request, AdapterInstance adapterInstance)
            throws AdLoadException {
        View availBannerView = null;
        // The RTB path runs only when both the global flag and the per-request rtb flag are true.
        if (AppStores.getTertiaryStore().get(ServiceConfig.rtbEnabled) && request.rtb) {
            try {
                View view = (View) AdContextProvider.unwrap(adView.getWrappedObject());
                // A RemoteException from unwrapping or from isActive is turned into an
                // AdLoadException by the outer catch.
                boolean oldApi = adView.isActive();
                if (view == null) {
                    throw new AdLoadException(
                            new Exception("BannerRtbAdapterWrapper interscrollerView should not be null"));
                }
                // When adView reports active, the view is wrapped in an OverlayLayout built on
                // GlobalConfig.executor, and fetchAd blocks on get until it is ready. An
                // interruption or a failure in that step becomes an AdLoadException.
                if (oldApi) {
                    View interscrollerView = view;
                    Future<View> preventedView =
                            FutureUtil.transform(FutureUtil.immediate(null),
                                    input -> FutureUtil.immediate(
                                            OverlayLayout.create(context, interscrollerView, request)),
                                    GlobalConfig.executor);
                    try {
                        view = preventedView.get();
                        availBannerView = view;
                    } catch (InterruptedException | ExecutionException e) {
                        throw new AdLoadException(e);
                    }
                } else {
                    // Inactive case: the unwrapped view is used as it is.
                    availBannerView = view;
                }
            } catch (RemoteException e) {
                throw new AdLoadException(e);
            }
        } else {
            availBannerView = bannerView;
        }
        // Only the first entry of request.formats is passed, so that list must hold at least one
        // format.
        ViewPresenter presenter =
                loaderFactory.create(new AppEnvironment(theme, request, adapterInstance.callbacks),
                        new ViewParams(availBannerView, null, new RemoteCallHelper(adapterInstance),
                                request.formats.get(0)));
        presenter.getView().setView(availBannerView);
        ((Metadata) adapterInstance.listener).setAdResult((AdHolder) presenter.getResult());
        return presenter.build();
    }

    @Override
    public final void loadAd(ThemeConfig theme, ConfigHolder request, AdapterInstance adapterInstance)
            throws AdLoadException {
        // prepare always runs before either load call.
        try {
            ((BannerAdapter) adapterInstance.adapter).prepare(request.requestId);
            // Same test as in fetchAd. The two calls differ only in loadRtbAd versus loadAd and
            // take identical arguments.
            if (AppStores.getTertiaryStore().get(ServiceConfig.rtbEnabled) && request.rtb) {
                ((BannerAdapter) adapterInstance.adapter)
                        .loadRtbAd(request.adUnitId,
                                request.extras.toString(), theme.config.request.adSize,
                                AdContextProvider.wrap(context),
                                new SearchCallbackAdapter(this, adapterInstance, null),
                                (AdHolder) adapterInstance.listener, theme.config.request.format);
            } else {
                ((BannerAdapter) adapterInstance.adapter)
                        .loadAd(request.adUnitId,
                                request.extras.toString(), theme.config.request.adSize,
                                AdContextProvider.wrap(context),
                                new SearchCallbackAdapter(this, adapterInstance, null),
                                (AdHolder) adapterInstance.listener, theme.config.request.format);
            }
        } catch (RemoteException e) {
            // A RemoteException from prepare or from either load call is rethrown as an
            // AdLoadException.
            throw new AdLoadException(e);
        }
    }
}
