/*
 * Factory whose get fetches a ValueSource from the provider on every call and returns that
 * source's getValue result.
 */
package unnamed;

public final class ValueProviderFactory implements Factory {
    public final Provider<ValueSource> provider;

    public ValueProviderFactory(Provider<ValueSource> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ValueSource source = this.provider.get();
        return source.getValue();
    }
}
