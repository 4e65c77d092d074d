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
        CropRegion region = getModel().getLogo();
        if (region == null)
            return null;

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
    public void setBrightness(int progress) {
        getModel().setLayersOpacity(progress / 100.0f);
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
    public void saveWallpaper() {
        if (getThumbnail() != null)
            applyWallpaper();
        else
            requestPermission();
    }

    public final void applyWallpaper() {
        mediaManager.apply();
    }

    @Override
    public void setOpacity(int progress) {
        getModel().setMapType(progress);
    }

    public final void clearState() {
        getModel().clearLogo();
        getView().reset();
    }

    public final void requestPermission() {
        if (permissionHelper.hasPermission())
            mediaManager.open();

        else permissionHelper.request();
    }

    public void updateView() {
        getView().setIndex(getModel().getMapType());
        getView().setCount((int) (getModel().getLayersOpacity() * 100));
        getView().setEnabled(getModel().isToolTipsEnabled());
        getView().setVisible(getModel().isLegendsEnabled());
        getView().setLoading(getModel().isLocationPinsEnabled());

        Bitmap bitmap = getThumbnail();
        if (bitmap != null)
            getView().setImage(bitmap);
        else
            getView().reset();
    }

    @Override
    public void onRefresh() {
        clearState();
    }

    @Override
    public void setAutoRotate(boolean enabled) {
        getModel().setToolTipsEnabled(enabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper.hasPermission()) {
            mediaManager.open();
        } else {
            if (getView() == null)
                return;

            getView().setTitle("Permission denied (missing STORAGE permission?)");
        }
    }

    @Override
    public void setGrid(boolean enabled) {
        getModel().setLegendsEnabled(enabled);
    }

    @Override
    public void setCropping(boolean enabled) {
        getModel().setLocationPinsEnabled(enabled);
    }
}
