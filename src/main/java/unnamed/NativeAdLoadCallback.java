/*
 * Relays the outcome of a native ad load to its AdLoadCallback2 and the loader's executor. While
 * holding the loader's lock, a result is cast to AdapterItemBase, tagged with the loader's ad unit
 * id, delivered, and followed by an AdLoadedTask. A failure is turned into EventData, which is
 * sent, queued as an AdFailedTask and logged before onAdLoaded is called.
 */
package unnamed;

public final class NativeAdLoadCallback implements Listener2 {
    public final AdLoadCallback2 callback;
    public final ErrorReporter errorReporter;
    public final NativeAdLoader loader;

    public NativeAdLoadCallback(NativeAdLoader loader, AdLoadCallback2 callback, ErrorReporter errorReporter) {
        this.loader = loader;
        this.callback = callback;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void onResult(Object presenter) {
        AdapterItemBase P = (AdapterItemBase) presenter;
        synchronized (this.loader) {
            P.getLocationProvider().setAdUnit(NativeAdLoader.getAdUnit(this.loader).getId());
            this.callback.onAdResult(P);
            NativeAdLoader.getHandler(this.loader).getExecutor().execute(new AdLoadedTask(this));
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        EventData eventData = this.errorReporter.getFactory().create(e);
        this.errorReporter.getSender().send(eventData);
        NativeAdLoader.getHandler(this.loader).getExecutor().execute(new AdFailedTask(this, eventData));
        ErrorLogger.log(eventData.data, e, "NativeAdLoader.onFailure");
        this.callback.onAdLoaded();
    }
}
