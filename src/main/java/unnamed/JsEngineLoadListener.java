/*
 * Finishes engine setup once a load reports back. Under the lock taken from the EngineHost, and
 * only while the loader status is neither -1 nor 1, it sets the host status to 0, registers the
 * /log and /result handlers on the config, completes the loader with that config, stores the
 * loader on the host and logs success.
 */
package unnamed;

import java.util.Map;

public final class JsEngineLoadListener implements LoadListener {
    public final EngineHost jsEngine;
    public final ScriptLoader loader;
    public final EngineConfig engineHost;

    public JsEngineLoadListener(EngineHost jsEngine, ScriptLoader loader, EngineConfig engineHost) {
        this.jsEngine = jsEngine;
        this.loader = loader;
        this.engineHost = engineHost;
    }

    @Override
    public final void handle(Object state, Map pageState) {
        // The state must be a JsEngine, or the cast throws ClassCastException before the lock is
        // taken.
        JsEngine jsEngine = (JsEngine) state;
        synchronized (EngineHost.getLock(this.jsEngine)) {
            if (this.loader.getStatus() != -1 && this.loader.getStatus() != 1) {
                EngineHost.setStatus(this.jsEngine, 0);
                engineHost.addHandler("/log", EngineEvents.LOG_HANDLER);
                engineHost.addHandler("/result", EngineEvents.RESULT_HANDLER);
                this.loader.complete(this.engineHost);
                EngineHost.setLoader(this.jsEngine, this.loader);
                Log2.log("Successfully loaded JS Engine.");
            }
        }
    }
}
