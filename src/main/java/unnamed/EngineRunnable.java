/*
 * When run, asks the stored EngineHost to execute the stored ScriptLoader with a null engine. The
 * engine passed to the constructor is not kept.
 */
package unnamed;

public final class EngineRunnable implements Runnable {
	public final EngineHost handler;
	public final ScriptLoader request;

	public EngineRunnable(EngineHost handler, ScriptEngine engine, ScriptLoader request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public final void run() {
		this.handler.execute((ScriptEngine) null, this.request);
	}
}
