/*
 * Implements ContextSupplier by returning the boxed Integer -1 from getAbsent.
 */
package unnamed;

public final class NegativeOneSupplier implements ContextSupplier {
    // The argument is ignored.
    public NegativeOneSupplier(int i) {}

    @Override
    public final Object getAbsent() {
        return -1;
    }
}
