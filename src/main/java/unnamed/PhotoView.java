/*
 * View contract over MapModel for showing map settings, layer opacity as a percent, an image and
 * messages, and for resetting.
 */
package unnamed;

import android.graphics.Bitmap;

public interface PhotoView extends BaseMvp<MapModel> {
    void showMapType(int mapType);

    void reset();

    void showLayersOpacity(int percent);

    void showToolTipsEnabled(boolean enabled);

    void showLegendsEnabled(boolean enabled);

    void setImage(Bitmap bitmap);

    void showLocationPinsEnabled(boolean enabled);

    void showMessage(String message);
}
