package unnamed;

import com.zenletor.threatnet.ThreatNetApplication;

/**
 * Injects the application: its location store becomes the one that {@link LocationStore#getInstance()}
 * hands out.
 */
public final class ApplicationInjector implements MembersInjector<ThreatNetApplication> {

    public static void setLocationStore(ThreatNetApplication application, LocationStore locationStore) {
        // Sets the static instance that every later LocationStore.getInstance() returns.
        LocationStore.instance = locationStore;
    }
}
