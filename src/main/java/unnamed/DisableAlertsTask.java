package unnamed;

/**
 * Ends the inbox's "disable alerts": the progress goes away and the inbox shows its header, or
 * the error is shown.
 */
public class DisableAlertsTask implements ServerApiManager.ServerCallback {
    public final AlertsInboxFragment fragment;

    public DisableAlertsTask(AlertsInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(org.json.JSONObject json) {
        // Progress is dismissed on both outcomes, so it never stays up.
        fragment.dismissProgress();
        // Unlike enabling, no alerts are fetched again.
        fragment.updateHeaderVisibility();
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.dismissProgress();
        fragment.showError(e.getMessage());
    }
}
