package unnamed;

/**
 * Checks and asks for the storage permission the logo picture needs.
 */
public interface SettingsPresenter {
    boolean hasPermission();

    /**
     * Asks the user; the answer does not come back as a return value.
     */
    void request();
}
