package unnamed;

/**
 * An immutable wrapper around one AdUnitConfig that is never null.
 */
public final class ValueHolder {
    public final AdUnitConfig value;

    /**
     * Creates a new {@code ValueHolder} with the given {@code value}.
     *
     * @param value the value held by the new instance
     */
    public ValueHolder(AdUnitConfig value) {
        // Rejects null at construction, so getValue never returns null.
        Guards.checkNotNull(value);
        this.value = value;
    }

    /**
     * Gets the value held by this {@code ValueHolder}.
     */
    public final AdUnitConfig getValue() {
        return value;
    }
}
