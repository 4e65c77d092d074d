package unnamed;

import android.location.Location;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Base of every place shown as a pin: its id, its label and its coordinate. An id that starts with
 * "XXXXX" has not been given one by the alerts server yet.
 */
public class PinData {
    public String id;
    public String name;
    public double latitude;
    public double longitude;

    public PinData(String id) {
        // A null id gets a random placeholder with the XXXXX prefix, so this constructor never
        // leaves id null.
        this.id = id != null ? id : "XXXXX" + UUID.randomUUID();
    }

    public PinData(JsonObject obj, JsonDeserializationContext context) {
        JsonElement idElement = obj.get("UUID");
        // A missing or JSON-null UUID gets the same kind of placeholder; the coordinate is not
        // read here and stays 0.
        this.id = idElement != null && !idElement.isJsonNull() ? idElement.getAsString() : "XXXXX" + UUID.randomUUID();
        JsonElement nameElement = obj.get("Name");
        // A missing or JSON-null Name leaves name null.
        if (nameElement != null && !nameElement.isJsonNull())
            this.name = nameElement.getAsString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only the coordinate is taken from the location; id and name stay as they are.
     */
    public void set(Location location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
    }

    /**
     * Keeps this place; a plain pin is not kept anywhere.
     */
    public void save() {
    }

    public Boolean isSaved() {
        return false;
    }
}
