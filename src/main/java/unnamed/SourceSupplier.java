/*
 * A Factory whose get forwards to the wrapped source's getFirstContentInput on each call.
 */
package unnamed;

public final class SourceSupplier implements Factory {
    public final ValueSource source;

    public SourceSupplier(ValueSource valueSource) {
        this.source = valueSource;
    }

    @Override
    public final Object get() {
        return this.source.getFirstContentInput();
    }
}
