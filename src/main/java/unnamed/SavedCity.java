package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * A saved location; the enabled flag defaults to true in every constructor.
 */
public class SavedCity extends MapOverlay implements Serializable {

    public Boolean enabled;
    public Boolean enabledDefault = true;
    public boolean userCreated = false;

    public SavedCity(double lat, double lon) {
        this(lat, lon, null, null);
        this.enabled = true;
    }

    public SavedCity(double lat, double lon, String displayName, String trueCityName) {
        // trueCityName is passed as both the actual name and the address.
        this(new LatLng(lat, lon), displayName, trueCityName, trueCityName);
        this.enabled = true;
    }

    public SavedCity(LatLng latlon, String displayName, String trueCityName, String address) {
        super(latlon, displayName, trueCityName, address);
        this.enabled = true;
    }

    public SavedCity(JsonObjectNode jsonObj, WeatherPlace wpd) {
        super(jsonObj, wpd);
        this.enabled = true;
        JsonTreeElement enabledElem = jsonObj.getElement("Enabled");
        // A missing or null "Enabled" keeps the city enabled, so older JSON loads as enabled.
        if (enabledElem != null && !enabledElem.isNull())
            this.enabled = enabledElem.asBoolean();
        else
            this.enabled = true;
    }

    @Override
    public Boolean isSaved() {
        return true;
    }

    @Override
    public void save() {
        // Saving any single city persists the whole saved list through the repository.
        LocationRepository.getInstance().saveCities();// save saved cities
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns a boxed Boolean; setEnabled(null) makes it null, and callers that unbox it will then
     * throw.
     */
    public Boolean isEnabled() {
        return this.enabled;
    }

    public static class SavedCityJsonSerializer implements TreeSerializer<SavedCity> {

        @Override
        public JsonTreeElement serialize(SavedCity src, Type typeOfSrc, SerializationContext context) {
            final JsonConverter gson = new JsonConverter();

            JsonObjectNode result = new JsonObjectNode();
            result.addString("UUID", src.getUuid());
            result.addString("DisplayName", src.getDisplayName());
            result.addString("ActualName", src.getActualName());
            result.addNumber("Lat", src.getLatitude());
            result.addNumber("Lon", src.getLongitude());
            result.addString("State", src.getState());
            result.addString("Country", src.getCountry());
            result.addString("Address", src.getAddress());
            result.addString("City", src.getCity());
            result.addBoolean("Enabled", src.isEnabled());
            // The explicit type keeps the map's generic types for serialization.
            result.addElement("Subscriptions", gson.toTree(src.getSubscriptions(), new TypeCapture<HashMap<String, Subscription>>() {
            }.getType()));

            return result;
        }
    }

}
