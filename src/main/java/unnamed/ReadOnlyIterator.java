package unnamed;

import java.util.Iterator;

/**
 * An extension to {@link Iterator} that disables the {@link #remove} method.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    /**
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public final void remove() {
        // Always throws. Subclasses cannot override this because it is final.
        throw new UnsupportedOperationException();
    }
}
