package com.bradanor.velocityweather.Map.Layers.PointQuery;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.R;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Both methods load the same pin at 35 dp, so the bitmap and the marker icon match in size.
 */
public class PointQueryResources {

    // region public methods

    /**
     * Get the bitmap icon for a point query marker
     *
     * @param context context
     * @return bitmap icon
     */
    public static Bitmap getBitmap(Context context) {
        int iconResourceId = R.drawable.wm_pin_point_query; // get the desired icon
        // Density scales dp to pixels; at density 3.0 this is 105 px, and the cast drops any
        // fraction.
        int size = (int) (35f * context.getResources().getDisplayMetrics().density); // define how big the bitmap icon is going to be

        return MediaManager.getInstance().getBitmap(context, iconResourceId, size);
    }

    /**
     * Get the bitmap descriptor for a point query marker
     *
     * @param context context
     * @return bitmap descriptor
     */
    public static BitmapDescriptor getBitmapDescriptor(Context context) {
        int iconResourceId = R.drawable.wm_pin_point_query; // get the desired icon
        int size = (int) (35f * context.getResources().getDisplayMetrics().density); // define how big the bitmap icon is going to be

        return MediaManager.getInstance().getBitmapDescriptor(context, iconResourceId, size);
    }

    // endregion

}
