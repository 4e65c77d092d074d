package unnamed;

/**
 * The text put before an alert's shared description.
 */
public class ShareTextProvider {
    public static ShareTextProvider instance;
    /**
     * Starts empty, so nothing is put before the description until it is set.
     */
    public String prefix = "";

    public static ShareTextProvider getInstance() {
        if (instance == null) {
            instance = new ShareTextProvider();
        }
        return instance;
    }
}
