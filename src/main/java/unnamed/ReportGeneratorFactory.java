/*
 * Factory that assembles a SecureStore from four providers; each get call yields a new instance
 * with a fresh random UUID.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONObject;

public final class ReportGeneratorFactory implements Factory {
    public final Provider<ConfigHolder> configProvider;
    public final Provider<RequestValue> valueProvider;
    public final Provider<JSONObject> jsonProvider;
    public final Provider<String> stringProvider;

    public ReportGeneratorFactory(Provider<ConfigHolder> provider, Provider<RequestValue> provider2, Provider<JSONObject> provider3, Provider<String> provider4) {
        this.configProvider = provider;
        this.valueProvider = provider2;
        this.jsonProvider = provider3;
        this.stringProvider = provider4;
    }

    /**
     * The config and request value providers must be the concrete ConfigFactory and
     * RequestValueFactory, or the casts fail.
     */
    @Override
    public final Object get() {
        ((ConfigFactory) this.configProvider).get();
        RequestValue requestValue = ((RequestValueFactory) this.valueProvider).get();
        JSONObject json = this.jsonProvider.get();
        String type = this.stringProvider.get();
        // Calling equals on the literal keeps a null type from throwing; only the exact string
        // native sets the flag.
        boolean isNative = "native".equals(type);
        // Runs before the store is built.
        AppEventHub.prepare();
        return new SecureStore(UUID.randomUUID().toString(), requestValue, type, json, false, isNative);
    }
}
