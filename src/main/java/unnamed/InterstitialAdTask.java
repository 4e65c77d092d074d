/*
 * Loads an interstitial ad. It sets the ad size and extras on requestHelper, builds an ad from a
 * fresh builder with that request, the event reporter and the signal generator, and returns the
 * ad's future as a FutureString.
 */
package unnamed;

import android.os.Bundle;

public final class InterstitialAdTask extends AdTaskBase<InterstitialAd> {

    public final BuilderFactory builderFactory;

    public final RequestHelper requestHelper;

    public final SignalGenerator signalGenerator;

    public final ValueSource eventReporter;

    public InterstitialAdTask(final BuilderFactory builderFactory, final RequestHelper requestHelper,
                                 final SignalGenerator signalGenerator, final ValueSource eventReporter) {
        this.builderFactory = builderFactory;
        this.requestHelper = requestHelper;
        this.signalGenerator = signalGenerator;
        this.eventReporter = eventReporter;
    }

    @Override
    public final FutureString<InterstitialAd> load(final AdConfiguration adSize, final Bundle extras) {
        AdBuilder adBuilder = builderFactory.createBuilder();
        // Size and extras are set before build, so the built request carries both.
        requestHelper.setAdInfo(adSize);
        requestHelper.setExtras(extras);
        adBuilder.setRequest(requestHelper.build());
        adBuilder.setEventReporter(eventReporter);
        adBuilder.setSignalGenerator(signalGenerator);
        Ad ad = adBuilder.build();
        AdFuture<InterstitialAd> future = ad.getFuture();
        // The future's own result is passed back into its wrap to produce the returned
        // FutureString.
        return future.wrap(future.getResult());
    }

}
