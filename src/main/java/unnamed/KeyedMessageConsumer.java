/*
 * Given a JsEngine, registers the stored listener under the stored key and returns an
 * already-completed future holding that same engine.
 */
package unnamed;

public final class KeyedMessageConsumer implements Function {
    public final String key;
    public final LoadListener listener;

    public KeyedMessageConsumer(String key, LoadListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final FutureString apply(Object instance) {
        // Any argument that is not a JsEngine fails this cast.
        JsEngine engine = (JsEngine) instance;
        engine.registerListener(key, listener);
        return ImmediateFutures.of(engine);
    }
}
