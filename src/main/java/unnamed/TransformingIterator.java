/*
 * Iterator that maps each element of a source iterator through transform as it is read; hasNext
 * and remove go straight to the source.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> source) {
        if (source == null) {
            // Throwing null raises a NullPointerException for a null source.
            throw null;
        }
        this.source = source;
    }

    public abstract T transform(F value);

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final T next() {
        return this.transform(this.source.next());
    }

    @Override
    public final void remove() {
        this.source.remove();
    }
}
