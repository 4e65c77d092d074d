package unnamed;

/**
 * Ends a conditions dialog's location load: the request is no longer in flight, and once loaded
 * the location is selected and the dialog closed.
 */
public class LocationLoadCallback implements ServerApiManager.ServerCallback {
    public final ConditionsDialog dialog;
    public final MapOverlay location;

    public LocationLoadCallback(ConditionsDialog dialog, MapOverlay location) {
        this.dialog = dialog;
        this.location = location;
    }

    @Override
    public void onSuccess() {
        // Cleared on both paths, so the dialog can start another load.
        ConditionsDialog.setRequestInFlight(dialog, false);
        SelectionManager.getInstance().setSelectedLocationId(location.getId());
        // The location is selected before the dialog closes; a failure leaves the dialog open.
        dialog.dismiss();
    }

    @Override
    public void onFailure(Throwable e) {
        ConditionsDialog.setRequestInFlight(dialog, false);
    }
}
