package unnamed;

public final class ProviderWrapper implements InstanceFactory
{
    public final InstanceProvider<ConfigValue> provider;

    public ProviderWrapper (InstanceProvider<ConfigValue> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get () {
        return ((ConfigValueProvider)this.provider).get ();
    }
}
