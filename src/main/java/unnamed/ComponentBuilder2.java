/*
 * Fluent builder contract. Each with-method supplies one module and returns the builder for
 * chaining, and build produces the ConfigStore.
 */
package unnamed;

public interface ComponentBuilder2 extends ComponentBuilderBase<ConfigStore> {
    ComponentBuilder2 withModule(ModuleConfig module);

    ComponentBuilder2 withNetwork(NetworkModule network);

    ComponentBuilder2 withStorage(StorageModule storage);

    ComponentBuilder2 withLogger(LoggerModule logger);

    ComponentBuilder2 withPrefs(PrefsModule prefs);

    ComponentBuilder2 withView(ViewHolder view);

    ConfigStore build();
}
