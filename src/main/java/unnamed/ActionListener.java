package unnamed;

/**
 * Called around an action on a map overlay; each started call is expected to be followed by a
 * finished call for the same overlay. As a listener of {@link SelectionManager}, a changed
 * selection is a finished action.
 */
public interface ActionListener extends Runnable {
    public void onActionStarted(MapOverlay overlay);
    public void onActionFinished(MapOverlay overlay);

    default void run() {
        onActionFinished(null);
    }
}
