/*
 * Forwards mediation callbacks to the adapter instance's callback. A failure becomes reportError
 * with code 0, an event passes through, and a loaded result or view is stored on the presenter
 * before onCompleted.
 */
package unnamed;

import android.view.View;

public final class SearchCallbackAdapter extends MediationCallback {
    public final AdapterPresenter presenter;
    public final AdapterInstance<MediationAdapter, Metadata> listener;

    public SearchCallbackAdapter(AdapterPresenter presenter, AdapterInstance<MediationAdapter,
            Metadata> listener, AdapterManager manager) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onFailure(String error) {
        this.listener.callback.reportError(0, error);
    }

    @Override
    public final void onError(EventData eventData) {
        this.listener.callback.onEvent(eventData);
    }

    @Override
    public final void onSuccess(AdResult result) {
        // Storing first lets the completion handler read the result from the presenter. Loaded
        // views follow the same order.
        AdapterPresenter.storeResult(presenter, result);
        this.listener.callback.onCompleted();
    }

    @Override
    public final void onViewLoaded(AdUnitConfig adUnitConfig) {
        // The unwrapped object is cast to View, so any other type throws before onCompleted.
        AdapterPresenter.storeView(presenter, (View) AdContextProvider.unwrap(adUnitConfig));
        listener.callback.onCompleted();
    }
}
