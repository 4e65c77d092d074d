package unnamed;

public final class SourceBackedList<E> extends IndexedListIterator<E> {
    public final IndexedSource<E> source;

    /**
     * Size is read from the source once here; items are read live on each access.
     */
    public SourceBackedList(IndexedSource<E> indexedSource, int i) {
        super(indexedSource.size(), i);
        this.source = indexedSource;
    }

    @Override
    public final E getItem(int i) {
        IndexedSource<E> indexedSource = this.source;
        return indexedSource.get(i);
    }
}
