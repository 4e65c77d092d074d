/*
 * Holds a string and, when applied, casts the given object to MessageLogger and logs that string
 * to it.
 */
package unnamed;

public final class ValueApplier implements ListenerRegistry {
    public final String value;

    public ValueApplier(String value) {
        this.value = value;
    }

    @Override
    public final void apply(Object object) {
        String value = this.value;
        ((MessageLogger) object).logMessage(value);
    }
}
