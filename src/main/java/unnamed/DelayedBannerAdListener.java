/*
 * Handles a delayed banner load's outcome: success tells the loaded ItemViewHolder, failure
 * becomes an event published and reported through the owning loader.
 */
package unnamed;

public final class DelayedBannerAdListener
implements Listener2 {
    public final DelayedBannerAdLoader owner;

    public DelayedBannerAdListener(DelayedBannerAdLoader delayedLoader) {
        this.owner = delayedLoader;
    }

    @Override
    public final void onSuccess(Object object) {
        ((ItemViewHolder)object).onAdLoaded();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // The owner's error mapper turns the throwable into an event; that event's code is also
        // passed to FailureReporter.
        EventData event = DelayedBannerAdLoader.adContextOf(this.owner).errorMapper().map(throwable);
        DelayedBannerAdLoader.eventSinkOf(this.owner).publish(event);
        FailureReporter.report(event.code, throwable, "DelayedBannerAd.onFailure");
    }
}
