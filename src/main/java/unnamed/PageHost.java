package unnamed;

/**
 * Hosts the forecast pages and hears which location the location strip has swiped to.
 */
public interface PageHost {
    /**
     * Called with the index of the location the strip has just swiped to.
     */
    void onLocationSelected(int locationIndex);
}
