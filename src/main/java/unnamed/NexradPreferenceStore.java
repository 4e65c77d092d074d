package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;

/**
 * The map's saved state: the camera, the chosen radar station and the chosen product codes.
 */
public interface NexradPreferenceStore {
    CameraPosition getSavedLocation();

    void saveLocation(CameraPosition cameraPosition);

    String getSelectedStation();

    void setSelectedStation(String station);

    /**
     * The returned set holds each code at most once.
     */
    Set<String> getProductCodes();

    void addProductCode(String code);

    void removeProductCode(String code);

    void clearProductCodes();
}
