/*
 * Passes the given int straight to the InvalidArgument superclass constructor.
 */
package unnamed;

public final class IntValueHolder extends InvalidArgument {

    public IntValueHolder(int n) {
        super(n);
    }
}
