package unnamed;

/**
 * Used to get the {@link SlotSpec}.
 */
public final class ModuleFactory implements Factory<SlotSpec> {

    public final SetFactory module;

    public ModuleFactory(SetFactory module) {
        this.module = module;
    }

    @Override
    public final SlotSpec get() {
        // Get the spec from the module
        SlotSpec spec = module.getSpec();
        Preconditions2.checkNotNull(spec);
        return spec;
    }
}
