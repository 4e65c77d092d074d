package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * One of the user's favourite places: its id, the city name shown in the lists and its coordinate.
 */
public class FavoriteLocation {
    /**
     * All fields are final, so a changed place means a new instance.
     */
    public final String locationId;
    public final String cityName;
    public final LatLng coordinate;

    /**
     * Values are stored as given; none are checked for null.
     */
    public FavoriteLocation(String locationId, String cityName, LatLng coordinate) {
        this.locationId = locationId;
        this.cityName = cityName;
        this.coordinate = coordinate;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
