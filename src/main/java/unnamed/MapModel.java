package unnamed;

import android.net.Uri;

/**
 * The settings screen's presenter, shared by the settings activity and its fragment.
 */
public interface MapModel {
    void attachView(PhotoView view);

    void clearView();

    void setMapType(int mapType);

    void setLayersOpacity(int percent);

    void setToolTipsEnabled(boolean enabled);

    void setLegendsEnabled(boolean enabled);

    void setLocationPinsEnabled(boolean enabled);

    void editLogo();

    void setImage(Uri uri);

    void removeLogo();

    /**
     * Forwarded from the screen's Android permission callback. permissions and grantResults pair
     * up by index.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
