package unnamed;

/**
 * Marks the fragment that shows this toolbar.
 */
public interface SeveresToolbarView {
}
