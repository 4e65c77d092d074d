package unnamed;

/**
 * A presenter of a screen: it is handed the screen to call back, and lets go of it when the screen
 * goes away.
 */
public interface ScreenListener<T> {
    void setListener(T listener);

    /**
     * After this the presenter holds no reference to the screen.
     */
    void detach();
}
