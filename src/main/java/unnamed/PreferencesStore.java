/*
 * Stores map settings in the private NEXRAD_PREFERENCES file. These cover layer opacity, map type,
 * the tool tip, legend and location pin flags, and a logo crop region kept as JSON text. Every
 * write goes through apply, so the change is visible to reads at once while the disk write
 * finishes in the background. Getters fall back to fixed defaults when a key is missing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesStore implements ItemId {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.context = context;
        // The preferences are fetched once here. The logo methods fetch them again through edit2,
        // which asks for the same file name.
        this.preferences = getPreferences();
    }

    @Override
    public void clearFirstRun() {
        preferences.edit().remove("AppFirstRun").apply();
    }

    @Override
    public void setLayersOpacity(float opacity) {
        preferences.edit().putFloat("PREF_KEY_LAYERS_OPACITY", opacity).apply();
    }

    @Override
    public float getLayersOpacity() {
        // Returns 0.9 when no opacity has been stored.
        return preferences.getFloat("PREF_KEY_LAYERS_OPACITY", 0.9F);
    }

    @Override
    public void setMapType(int mapType) {
        preferences.edit().putInt("PREF_KEY_MAP_TYPE", mapType).apply();
    }

    @Override
    public int getMapType() {
        // Returns map type 100 when none has been stored.
        return preferences.getInt("PREF_KEY_MAP_TYPE", 100);
    }

    public void setLogo(CropRegion logo) {
        // A null logo throws before anything is written.
        Preconditions.checkNotNull(logo, "parameters cannot be null");
        SharedPreferences.Editor editor = edit2();
        editor.putString("PREF_KEY_LOGO", logo.toJson().toString());
        editor.apply();
    }

    @Override
    public CropRegion getLogo() {
        // When no logo is stored, this returns null without any parsing.
        String jsonString = preferences.getString("PREF_KEY_LOGO", null);
        if (jsonString == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return new CropRegion(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void clearLogo() {
        SharedPreferences.Editor editor = edit2();
        editor.remove("PREF_KEY_LOGO");
        editor.apply();
    }

    @Override
    public void setToolTipsEnabled(boolean value) {
        preferences.edit().putBoolean("PREF_KEY_TOOL_TIPS_ENABLED", value).apply();
    }

    @Override
    public boolean isToolTipsEnabled() {
        // Tool tips, legends and location pins all default to on when never set.
        return preferences.getBoolean("PREF_KEY_TOOL_TIPS_ENABLED", true);
    }

    @Override
    public void setLegendsEnabled(boolean b) {
        preferences.edit().putBoolean("PREF_KEY_LEGENDS_ENABLED", b).apply();
    }

    @Override
    public boolean isLegendsEnabled() {
        return preferences.getBoolean("PREF_KEY_LEGENDS_ENABLED", true);
    }

    @Override
    public void setLocationPinsEnabled(boolean b) {
        preferences.edit().putBoolean("PREF_KEY_LOCATION_PINS_ENABLED", b).apply();
    }

    @Override
    public boolean isLocationPinsEnabled() {
        return preferences.getBoolean("PREF_KEY_LOCATION_PINS_ENABLED", true);
    }

    public final SharedPreferences.Editor edit2() {
        return getPreferences().edit();
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("NEXRAD_PREFERENCES", Context.MODE_PRIVATE);
    }
}
