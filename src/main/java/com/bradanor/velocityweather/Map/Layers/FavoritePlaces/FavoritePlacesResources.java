/*
 * Supplies the map pin images for the current location and for favorite places, each as either a
 * Bitmap or a map BitmapDescriptor taken from the shared MediaManager instance. Every pin is
 * requested at 35 density-independent pixels converted to physical pixels.
 */
package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.R;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class FavoritePlacesResources {
    public static Bitmap getCurrentPinBitmap(Context context) {
        int res = R.drawable.wm_pin_current;
        // Scales 35 dp by display density and truncates the result; a density of 2.0 gives 70 px
        // and 1.5 gives 52 px.
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmap(context, res, size);
    }

    public static BitmapDescriptor getCurrentPinBitmapDescriptor(Context context) {
        int res = R.drawable.wm_pin_current;
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmapDescriptor(context, res, size);
    }

    public static Bitmap getFavoritePlaceBitmap(Context context) {
        int res = R.drawable.wm_pin_favorite_place;
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmap(context, res, size);
    }

    public static BitmapDescriptor getFavoritePlaceBitmapDescriptor(Context context) {
        int res = R.drawable.wm_pin_favorite_place;
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmapDescriptor(context, res, size);
    }
}
