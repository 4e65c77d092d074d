package unnamed;

import android.net.Uri;

/**
 * The settings screen's presenter, shared by the settings activity and its fragment.
 */
public interface MapModel {
    void attachView(PhotoView view);

    void clearView();

    void setOpacity(int progress);

    void setBrightness(int progress);

    void setAutoRotate(boolean enabled);

    void setGrid(boolean enabled);

    void setCropping(boolean enabled);

    void saveWallpaper();

    void setImage(Uri uri);

    void onRefresh();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
