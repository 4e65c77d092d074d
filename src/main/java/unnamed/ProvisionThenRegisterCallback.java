/*
 * Runs after shared keys are provisioned: on success it registers the manager's stored device
 * token and passes the next step to an ActivateCallback built from itself. On failure it wraps the
 * error for the original callback.
 */
package unnamed;

public class ProvisionThenRegisterCallback implements ServerApiManager.ServerCallback {
    public final ServerApiManager manager;
    public final ServerApiManager.ServerCallback callback;
    public ProvisionThenRegisterCallback(final ServerApiManager manager, final ServerApiManager.ServerCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        manager.registerDevice(manager.deviceToken, new ActivateCallback(this));
    }

    @Override
    public void onFailure(Throwable e) {
        callback.onFailure(new Exception("Provision Keys resulted in an error: " + e.getMessage(), e));
    }
}
