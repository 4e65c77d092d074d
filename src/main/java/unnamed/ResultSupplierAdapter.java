package unnamed;

public final class ResultSupplierAdapter implements Factory {
    public final ValueSource source;

    public ResultSupplierAdapter(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object create() {
        return source.get();
    }
}
