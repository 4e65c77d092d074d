/*
 * Adapts a ValueSource to Factory; each get() asks the source again.
 */
package unnamed;

public final class ResultSupplierAdapter implements Factory {
    public final ValueSource source;

    public ResultSupplierAdapter(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.get();
    }
}
