package unnamed;

/**
 * Receives the severes toolbar's button presses with the buttons' new selected state.
 */
public interface SeveresToolbarListener {

    void onCriticalsSelected(boolean selected);

    void onLocalStormsSelected(boolean selected);

    void onLightningsSelected(boolean selected);

    void onNwsAlertsSelected(boolean selected);

    void onNwsWarningsSelected(boolean selected);

    void onStormVectorsSelected(boolean selected);
}
