/*
 * Store whose write passes each key and value pair unchanged to the wrapped PersistentStore's put.
 */
package unnamed;

public final class DelegatingStore extends StoreBase {
    public final PersistentStore delegate;

    public DelegatingStore(PersistentStore persistentStore) {
        this.delegate = persistentStore;
    }

    @Override
    public final void write(String str, String str2) {
        this.delegate.put(str, str2);
    }
}
