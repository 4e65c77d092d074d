package unnamed;

/**
 * Ends the inbox's "enable alerts": the progress goes away and the alerts are fetched, or the
 * error is shown.
 */
public class EnableAlertsTask implements ServerApiManager.ServerCallback {
    public final AlertsInboxFragment fragment;

    public EnableAlertsTask(AlertsInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(org.json.JSONObject json) {
        fragment.dismissProgress();
        fragment.updateHeaderVisibility();
        // Alerts are fetched again only after success, once the header reflects the new setting.
        fragment.refreshAlerts();
    }

    @Override
    public void onFailure(Throwable e) {
        // Progress is dismissed on both outcomes, so it never stays up.
        fragment.dismissProgress();
        fragment.showError(e.getMessage());
    }
}
