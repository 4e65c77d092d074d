package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * A saved location of the forecast SDK: a weather location with alert subscriptions, kept by
 * {@link LocationStore}.
 */
public class MapOverlay extends RadarSnapshot {

    public MapOverlay(LatLng position, String locationId, String actualName, String displayName) {
        super(position, locationId, actualName, displayName);
    }

    /**
     * The one name serves as both actual and display name, and is then set as the name too.
     */
    public MapOverlay(double latitude, double longitude, String locationId, String name) {
        super(new LatLng(latitude, longitude), locationId, name, name);
        setName(name);
    }

    public MapOverlay(JsonObject jsonObject, JsonDeserializationContext context) {
        super(jsonObject, context);
    }

    /**
     * Every instance reports itself saved, whatever its id.
     */
    @Override
    public Boolean isSaved() {
        return true;
    }

    /**
     * A saved place is always shown; only the device's own location can be turned off.
     */
    public Boolean isEnabled() {
        return true;
    }

    /**
     * Delegates to the shared store; this object writes nothing itself.
     */
    @Override
    public void save() {
        LocationStore.getInstance().saveLocations();
    }

    /**
     * Removes this location from the subscriber's locations; one the server never registered
     * succeeds at once.
     */
    public void deleteOnServer(boolean quiet, ServerApiManager.ServerCallback callback) {
        // With no registered id there is nothing to delete, so the caller gets success without any
        // request.
        if (!hasValidLocationId()) {
            callback.onSuccess();
            return;
        }
        // The delete answers through onResult; the place is then no longer registered.
        ServerApiManager.getInstance().deleteCurrentLocation(this, new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A random id with this prefix replaces the server's id, so the object no longer
                // carries the deleted location's id.
                setId("XXXXX" + UUID.randomUUID());
                callback.onSuccess();
            }

            // On failure the id is kept, so a later call sends the same delete again.
            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Writes and reads a saved location under the same keys SavedCity uses.
     */
    public static class Adapter implements JsonSerializer<MapOverlay>, JsonDeserializer<MapOverlay> {
        @Override
        public JsonElement serialize(MapOverlay src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result = new JsonObject();
            result.addProperty("UUID", src.getId());
            result.addProperty("Name", src.getName());
            result.addProperty("DisplayName", src.getDisplayName());
            result.addProperty("ActualName", src.getActualName());
            result.addProperty("Lat", src.getLatitude());
            result.addProperty("Lon", src.getLongitude());
            result.addProperty("State", src.getState());
            result.addProperty("Country", src.getCountry());
            result.addProperty("Address", src.getAddress());
            result.addProperty("City", src.getCity());
            // Subscriptions go through the context, so whatever adapter the context has for them
            // writes them.
            result.add(SUBSCRIPTIONS_KEY, context.serialize(src.getSubscriptions()));
            return result;
        }

        @Override
        public MapOverlay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A non-object element makes getAsJsonObject throw IllegalStateException before the
            // constructor runs.
            return new MapOverlay(json.getAsJsonObject(), context);
        }
    }
}
