package unnamed;

/**
 * Receives the main toolbar's button presses with the buttons' new selected state.
 */
public interface MainToolbarListener {

    void onAnimationSelected(boolean selected);

    void onProductsSelected(boolean selected);

    void onSeveresSelected(boolean selected);

    void onTouchToolsSelected(boolean selected);

    void onRadarsSelected(boolean selected);
}
