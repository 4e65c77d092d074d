/*
 * Connects a PhotoView to an ItemId model and moves settings and a logo image between them.
 * Setters write to the model. attachView stores the view and pushes the model's map type, layer
 * opacity, three toggles and logo thumbnail into it. A logo is opened through mediaManager only
 * once permissionHelper reports access. editLogo chooses between applying the current logo and
 * requesting a new one, depending on whether a thumbnail can be decoded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bradanor.velocityweather.Utilities.BitmapHelper;

import java.io.IOException;

public class WallpaperPresenter implements MapModel {

    public Context _ctx;

    public ItemId model;

    public SettingsPresenter permissionHelper;

    public SettingsRepository mediaManager;

    public PhotoView view;

    public final Bitmap getThumbnail() {
        // Returns null when the model has no logo region or when decoding fails; the IOException
        // is printed, not rethrown.
        CropRegion region = getModel().getLogo();
        if (region == null)
            return null;

        // Target size is 45 dp in pixels, for example 135 px at density 3.0.
        int px = (int) (45 * Resources.getSystem().getDisplayMetrics().density);
        try {
            return BitmapHelper.decodeSampledBitmapFromUri(_ctx, region.getUri(), px);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final ItemId getModel() {
        return model;
    }

    public final PhotoView getView() {
        return view;
    }

    @Override
    public void clearView() {
        view = null;
    }

    @Override
    public void setLayersOpacity(int percent) {
        // Turns a percentage into a fraction, so 40 becomes 0.4f. updateView multiplies by 100
        // again and truncates to an int.
        getModel().setLayersOpacity(percent / 100.0f);
    }

    @Override
    public void setImage(Uri uri) {
        mediaManager.setImage(uri);
    }

    @Override
    public void attachView(PhotoView view) {
        this.view = view;
        updateView();
    }

    @Override
    public void editLogo() {
        // The thumbnail is decoded only as a test. A logo whose file can no longer be read
        // therefore takes the permission path.
        if (getThumbnail() != null)
            applyWallpaper();
        else
            requestPermission();
    }

    public final void applyWallpaper() {
        mediaManager.apply();
    }

    @Override
    public void setMapType(int mapType) {
        getModel().setMapType(mapType);
    }

    /**
     * The view must be attached here, whereas onRequestPermissionsResult checks for a missing
     * view.
     */
    public final void clearState() {
        getModel().clearLogo();
        getView().reset();
    }

    public final void requestPermission() {
        // With permission, mediaManager.open is called at once. Otherwise the outcome of the
        // request arrives in onRequestPermissionsResult.
        if (permissionHelper.hasPermission())
            mediaManager.open();

        else permissionHelper.request();
    }

    /**
     * Needs both the model and the view to be set, and attachView sets the view just before
     * calling this.
     */
    public void updateView() {
        getView().showMapType(getModel().getMapType());
        getView().showLayersOpacity((int) (getModel().getLayersOpacity() * 100));
        getView().showToolTipsEnabled(getModel().isToolTipsEnabled());
        getView().showLegendsEnabled(getModel().isLegendsEnabled());
        getView().showLocationPinsEnabled(getModel().isLocationPinsEnabled());

        Bitmap bitmap = getThumbnail();
        if (bitmap != null)
            getView().setImage(bitmap);
        else
            getView().reset();
    }

    @Override
    public void removeLogo() {
        clearState();
    }

    @Override
    public void setToolTipsEnabled(boolean enabled) {
        getModel().setToolTipsEnabled(enabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is checked again through permissionHelper rather than from grantResults.
        if (permissionHelper.hasPermission()) {
            mediaManager.open();
        } else {
            // After clearView the denial message is not shown.
            if (getView() == null)
                return;

            getView().showMessage("Permission denied (missing STORAGE permission?)");
        }
    }

    @Override
    public void setLegendsEnabled(boolean enabled) {
        getModel().setLegendsEnabled(enabled);
    }

    @Override
    public void setLocationPinsEnabled(boolean enabled) {
        getModel().setLocationPinsEnabled(enabled);
    }
}
