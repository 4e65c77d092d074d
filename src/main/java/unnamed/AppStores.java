/*
 * Process-wide holder that builds one instance of each of three stores when the class initialises
 * and hands them out through static getters.
 */
package unnamed;

public final class AppStores {

    /**
     * Created during class initialisation. Every static getter reads its store from this one
     * instance, so callers share the same stores.
     */
    public static final AppStores INSTANCE = new AppStores();

    public final PrimaryStore primaryStore;
    public final SecondaryStore secondaryStore;
    public final TertiaryStore tertiaryStore;

    public AppStores() {
        PrimaryStore primaryStore = new PrimaryStore();
        SecondaryStore secondaryStore = new SecondaryStore();
        TertiaryStore tertiaryStore = new TertiaryStore();

        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.tertiaryStore = tertiaryStore;
    }

    public static PrimaryStore getPrimaryStore() {
        return INSTANCE.primaryStore;
    }

    public static SecondaryStore getSecondaryStore() {
        return INSTANCE.secondaryStore;
    }

    public static TertiaryStore getTertiaryStore() {
        return INSTANCE.tertiaryStore;
    }
}
