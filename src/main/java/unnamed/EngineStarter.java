/*
 * Starts the engine with a delay. start posts a task to UrlUtil's shared handler that calls
 * engine.start with the stored loader and config 10 seconds later, and start itself returns at
 * once.
 */
package unnamed;

public final class EngineStarter implements StartTask {
    public final EngineConfig config;
    public final EngineHost host;
    public final ScriptLoader loader;

    public EngineStarter(EngineHost host, ScriptLoader loader, EngineConfig config) {
        this.host = host;
        this.loader = loader;
        this.config = config;
    }

    @Override
    public final void start() {
        final EngineHost engine = this.host;
        final ScriptLoader loader = this.loader;
        final EngineConfig config = this.config;
        UrlUtil.handler.postDelayed(() -> engine.start(loader, config), 10000L);
    }
}
