package unnamed;

/**
 * Final step of the provision, register, activate chain. It hands the activation result to the
 * original ServerApiManager.ServerCallback.
 */
public class ActivateCallback implements ServerApiManager.ServerCallback {
    public final ProvisionThenRegisterCallback callback;
    public ActivateCallback(final ProvisionThenRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.manager.activateSubscriber(callback.callback);
    }

    @Override
    public void onFailure(Throwable e) {
        callback.callback.onFailure(new Exception("Register resulted in an error: " + e.getMessage(), e));
    }
}
