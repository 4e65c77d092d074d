/*
 * Persists map settings in the private shared-preferences file NEXRAD_PREFERENCES: the camera
 * position, the selected station and a set of product codes. The station and codes are read once
 * in the constructor and cached in fields. Setters change the cache first and then write it back,
 * while getSavedLocation reads storage on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.Set;

public class NexradPreferences implements NexradPreferenceStore {
    public Context context;
    public Set<String> productCodes;
    public String selectedStation;

    public NexradPreferences(Context context) {
        this.context = context;
        SharedPreferences sharedPrefs = this.context.getSharedPreferences("NEXRAD_PREFERENCES", 0);
        sharedPrefs.getBoolean("NEXRAD_HIDDEN", true);
        // Fallback set with a single entry, used only when no codes were saved.
        Set<String> default_product_codes = new ArraySet<>();
        default_product_codes.add("");
        this.productCodes = sharedPrefs.getStringSet("SAVED_PRODUCT_CODES_KEY", default_product_codes);
        this.selectedStation = sharedPrefs.getString("SELECTED_NEXRAD_STATION", null);
    }

    public final SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("NEXRAD_PREFERENCES", 0);
    }

    @Override
    public CameraPosition getSavedLocation() {
        // Stored as "lat,lng,zoom". The default "39.8,-98.6,3" gives LatLng(39.8, -98.6) with zoom
        // 3, and a value with fewer than three numeric parts throws.
        String[] latLngZoom = this.context.getSharedPreferences("NEXRAD_PREFERENCES", 0 ).getString("SAVED_LOCATION", "39.8,-98.6,3").split(",");
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target( new LatLng(Double.parseDouble(latLngZoom[0]), Double.parseDouble(latLngZoom[1])) );
        builder.zoom(Float.parseFloat( latLngZoom[2] ) );
        return builder.build();
    }

    @Override
    public String getSelectedStation() {
        return this.selectedStation;
    }

    @Override
    public Set<String> getProductCodes(){
        // Returns the cached set itself. Changes made through it reach storage only when a later
        // product-code mutator writes the set.
        return this.productCodes;
    }

    @Override
    public void clearProductCodes() {
        this.productCodes.clear();
        // Each product-code mutator removes the key and commits synchronously, then writes the
        // current set again with apply on the same editor.
        SharedPreferences.Editor save_prefs = getEditor();
        save_prefs.remove("SAVED_PRODUCT_CODES_KEY");
        save_prefs.commit();
        save_prefs.putStringSet("SAVED_PRODUCT_CODES_KEY", this.productCodes);
        save_prefs.apply();
    }

    @Override
    public void saveLocation(CameraPosition cameraPosition) {
        SharedPreferences.Editor editor = getEditor();
        // Locale.US keeps the decimal separator a period, so the comma split in getSavedLocation
        // still finds three parts. %f writes six decimals, for example
        // "39.800000,-98.600000,3.000000".
        editor.putString("SAVED_LOCATION", String.format(Locale.US, "%f,%f,%f", cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom));
        editor.apply();
    }

    @Override
    public void setSelectedStation(String station) {
        this.selectedStation = station;
        SharedPreferences.Editor save_prefs = getEditor();
        // SharedPreferences treats a null station as removing the key.
        save_prefs.putString("SELECTED_NEXRAD_STATION", this.selectedStation);
        save_prefs.apply();
    }

    @Override
    public void removeProductCode( String str ) {
        this.productCodes.remove(str);
        SharedPreferences.Editor save_prefs = getEditor();
        save_prefs.remove("SAVED_PRODUCT_CODES_KEY");
        save_prefs.commit();
        save_prefs.putStringSet("SAVED_PRODUCT_CODES_KEY", this.productCodes);
        save_prefs.apply();
    }

    @Override
    public void addProductCode(String str) {
        this.productCodes.add(str);
        SharedPreferences.Editor save_prefs = getEditor();
        save_prefs.remove("SAVED_PRODUCT_CODES_KEY");
        save_prefs.commit();
        save_prefs.putStringSet("SAVED_PRODUCT_CODES_KEY", this.productCodes);
        save_prefs.apply();
    }
}
