/*
 * Each perform call hands the callback a new JsEngineException saying the JavaScript engine could
 * not be obtained.
 */
package unnamed;

public final class JsEngineFailureNotifier implements Action {
    public final FailureCallback2 callback;

    public JsEngineFailureNotifier(FailureCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void perform() {
        this.callback.onFailure(new JsEngineException("Cannot get Javascript Engine"));
    }
}
