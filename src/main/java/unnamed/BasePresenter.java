package unnamed;

/**
 * A presenter that holds its view between attachView and detachView.
 */
public interface BasePresenter<V> {
    void attachView(V view);

    /**
     * Ends the hold that attachView began.
     */
    void detachView();
}
