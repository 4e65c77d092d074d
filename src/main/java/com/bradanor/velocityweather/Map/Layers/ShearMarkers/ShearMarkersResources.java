/*
 * Supplies the shear marker icons, as bitmaps or as Maps descriptors, sized from screen density
 * and zoom. getImageSize maps a zoom to a base size and multiplies it by density. The four getters
 * look up the upper or lower image id and ask MediaManager for it at that size.
 */
package com.bradanor.velocityweather.Map.Layers.ShearMarkers;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class ShearMarkersResources {
    /**
     * All four size steps hold 30, so every zoom bracket gives the same result.
     */
    public static final int SMALL = 30;
    public static final int MEDIUM = 30;
    public static final int LARGE = 30;
    public static final int XLARGE = 30;

    /**
     * Brackets run below 4, below 5, below 6, exactly 6, then 6 to 7, 7 to 8, and 8 up; the
     * product is truncated to int. With density 2.5, any zoom gives 30 * 2.5 = 75.
     */
    public static int getImageSize(float density, float zoom) {
        int imageSize;
        if (zoom < 4) { // ZOOM 3
            imageSize = SMALL;
        } else if (zoom < 5) { // ZOOM 4
            imageSize = SMALL;
        } else if (zoom < 6) { // ZOOM 5
            imageSize = MEDIUM;
        } else if (zoom == 6) { // ZOOM 6
            imageSize = MEDIUM;
        } else if (zoom < 7) {
            imageSize = LARGE;
        } else if (zoom < 8) {
            imageSize = XLARGE;
        } else {
            imageSize = XLARGE;
        }
        return (int) (imageSize * density);
    }

    public static Bitmap getLowerBitmap(Context context, float zoom) {
        int imageId = Resources.getSheerMarkerLowerImageId();
        // Density comes from the context's display metrics, so these icons ignore any layer scale.
        float density = context.getResources().getDisplayMetrics().density;
        int imageSize = getImageSize(density, zoom);
        return MediaManager.getInstance().getBitmap(context, imageId, imageSize);
    }

    public static BitmapDescriptor getLowerBitmapDescriptor(Context context, float zoom) {
        int imageId = Resources.getSheerMarkerLowerImageId();
        float density = context.getResources().getDisplayMetrics().density;
        int imageSize = getImageSize(density, zoom);

        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, imageSize);
    }

    public static Bitmap getUpperBitmap(Context context, float zoom) {
        int imageId = Resources.getSheerMarkerUpperImageId();
        float density = context.getResources().getDisplayMetrics().density;
        int imageSize = getImageSize(density, zoom);
        return MediaManager.getInstance().getBitmap(context, imageId, imageSize);
    }

    public static BitmapDescriptor getUpperBitmapDescriptor(Context context, float zoom) {
        int imageId = Resources.getSheerMarkerUpperImageId();
        float density = context.getResources().getDisplayMetrics().density;
        int imageSize = getImageSize(density, zoom);

        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, imageSize);
    }
}
