package unnamed;

/**
 * Opens the app's screens from the screen it belongs to.
 */
public interface Navigator {
}
