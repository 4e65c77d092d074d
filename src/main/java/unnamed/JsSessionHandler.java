/*
 * Result callback that receives a JS engine, logs, and hands a fresh session from it to the stored
 * listener.
 */
package unnamed;

public final class JsSessionHandler implements ResultCallback {
    public final SessionListener listener;

    public JsSessionHandler(JsSessionManager manager, SessionListener listener) {
        this.listener = listener;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Object obj) {
        // Any result that is not a JsEngine throws ClassCastException here.
        JsEngine engine = (JsEngine) obj;
        AdLog.debug("Getting a new session for JS Engine.");
        this.listener.onSession(engine.newSession());
    }
}
