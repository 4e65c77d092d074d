package unnamed;

/**
 * Called around an action on a map overlay; each started call is expected to be followed by a
 * finished call for the same overlay.
 */
public interface ActionListener {
    public void onActionStarted(MapOverlay overlay);
    public void onActionFinished(MapOverlay overlay);
}
