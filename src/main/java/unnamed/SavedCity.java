/*
 * A MapOverlay location that always counts as saved and carries an enabled flag, plus a Gson
 * serializer that writes its fields as JSON. save delegates to LocationRepository.saveLocation.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class SavedCity extends MapOverlay implements Serializable {

    /**
     * Boxed, so setEnabled can store null and isEnabled returns it unchanged. Every constructor
     * sets it to true.
     */
    public Boolean enabled;
    public Boolean enabledDefault = true;
    public boolean userCreated = false;

    public SavedCity(double lat, double lon) {
        this(lat, lon, null, null);
        this.enabled = true;
    }

    public SavedCity(double lat, double lon, String displayName, String trueCityName) {
        // trueCityName is passed as both the true name and the address.
        this(new LatLng(lat, lon), displayName, trueCityName, trueCityName);
        this.enabled = true;
    }

    public SavedCity(LatLng latlon, String displayName, String trueCityName, String address) {
        super(latlon, displayName, trueCityName, address);
        this.enabled = true;
    }

    public SavedCity(JsonObject jsonObj, JsonDeserializationContext wpd) {
        super(jsonObj, wpd);
        this.enabled = true;
        JsonElement enabledElem = jsonObj.get("Enabled");
        // {"Enabled": false} gives false, while a missing key or JSON null gives true.
        if (enabledElem != null && !enabledElem.isJsonNull())
            this.enabled = enabledElem.getAsBoolean();
        else
            this.enabled = true;
    }

    @Override
    public Boolean isSaved() {
        return true;
    }

    @Override
    public void save() {
        LocationRepository.getInstance().saveLocation();// save saved cities
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean isEnabled() {
        return this.enabled;
    }

    public static class SavedCityJsonSerializer implements JsonSerializer<SavedCity> {

        @Override
        public JsonElement serialize(SavedCity src, Type typeOfSrc, JsonSerializationContext context) {
            // A fresh Gson, not the given context, serializes the subscriptions. The TypeToken
            // keeps the HashMap<String, AlertType> type.
            final Gson gson = new Gson();

            JsonObject result = new JsonObject();
            result.addProperty("UUID", src.getId());
            result.addProperty("DisplayName", src.getDisplayName());
            result.addProperty("ActualName", src.getActualName());
            result.addProperty("Lat", src.getLatitude());
            result.addProperty("Lon", src.getLongitude());
            result.addProperty("State", src.getState());
            result.addProperty("Country", src.getCountry());
            result.addProperty("Address", src.getAddress());
            result.addProperty("City", src.getCity());
            // "Enabled" is the key the JSON constructor reads back. A null flag is written as JSON
            // null, which reads back as true.
            result.addProperty("Enabled", src.isEnabled());
            result.add("Subscriptions", gson.toJsonTree(src.getSubscriptions(), new TypeToken<HashMap<String, AlertType>>() {
            }.getType()));

            return result;
        }
    }

}
