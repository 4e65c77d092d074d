/*
 * Error subclass that carries another Error as its cause.
 */
package unnamed;

public final class WrappedError extends Error {
    public WrappedError(Error error) {
        super(error);
    }
}
