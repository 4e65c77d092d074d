/*
 * Passes one place from one part of the app to another through a process-wide singleton. A
 * producer fills the public fields, and a consumer checks hasPendingLocation, reads the getters,
 * then calls clear so the place is taken over only once.
 */
package unnamed;

/**
 * A place picked elsewhere that the place being edited takes over once, when it is next loaded.
 */
public class PendingLocation {
    public static PendingLocation instance;
    public String name;
    public String state;
    public String country;
    public String address;
    public double latitude;
    public double longitude;

    public static synchronized PendingLocation getInstance() {
        if (instance == null) {
            instance = new PendingLocation();
        }
        return instance;
    }

    /**
     * Only the name decides whether a place is pending; coordinates alone, even nonzero ones, do
     * not count.
     */
    public boolean hasPendingLocation() {
        return name != null;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns the object to its empty state, so hasPendingLocation becomes false and both
     * coordinates become 0.
     */
    public void clear() {
        name = state = country = address = null;
        latitude = longitude = 0;
    }
}
