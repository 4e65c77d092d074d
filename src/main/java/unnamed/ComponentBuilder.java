/*
 * Collects the parts of an AppComponent and builds it as a ProviderModule. setComponent and
 * setModule must both be called before build, which checks each of them. The other three modules
 * are created with default instances when they are unset.
 */
package unnamed;

public final class ComponentBuilder {
    public Component component;
    public AppModule module;

    public CacheModule cacheModule;
    public ComponentGraph componentGraph;
    public UtilityModule utilityModule;

    /**
     * The access argument is ignored, and every field starts out null.
     */
    public ComponentBuilder(BuilderAccess access) {
    }

    public final ComponentBuilder setComponent(Component component) {
        this.component = component;
        return this;
    }

    public final ComponentBuilder setModule(AppModule module) {
        this.module = module;
        return this;
    }

    public final AppComponent build() {
        Preconditions2.checkBuilderRequirement(this.component, Component.class);
        Preconditions2.checkBuilderRequirement(this.module, AppModule.class);
        // Defaults are filled in only for null fields, so modules that are already set are kept.
        // The defaults are stored on the builder, so a later build reuses the same instances.
        if (this.componentGraph == null) {
            this.componentGraph = new ComponentGraph();
        }
        if (this.cacheModule == null) {
            this.cacheModule = new CacheModule();
        }
        if (this.utilityModule == null) {
            this.utilityModule = new UtilityModule();
        }
        // Instantiate `ProviderModule` with a given `Component` and the data for the modules
        return new ProviderModule(
                this.component, this.module, this.componentGraph, this.cacheModule, this.utilityModule, null
        );
    }
}
