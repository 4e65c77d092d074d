package unnamed;

/**
 * A presenter that drives one view while it is attached.
 */
public interface Presenter<V> {

    void attachView(V view);

    /**
     * Ends the presenter's work with the view it was attached to.
     */
    void release();
}
