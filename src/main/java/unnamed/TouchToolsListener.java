package unnamed;

/**
 * Receives the touch tools toolbar's button presses with the buttons' new selected state.
 */
public interface TouchToolsListener {

    /**
     * selected is the button's state after the press.
     */
    void onDistanceSelected(boolean selected);

    void onPointQuerySelected(boolean selected);

    void onTelestrationSelected(boolean selected);
}
