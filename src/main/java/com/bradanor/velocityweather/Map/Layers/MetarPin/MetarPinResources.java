/*
 * Supplies the pin icon as a bitmap or as a map descriptor, both from the same drawable at the
 * same size.
 */
package com.bradanor.velocityweather.Map.Layers.MetarPin;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.R;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class MetarPinResources {
    public static Bitmap getBitmap(Context context) {
        int imageId = R.drawable.marker_icon;
        // Converts 35 density-independent pixels to physical pixels and truncates; for example, 35
        // at density 2.625 gives 91.875, so 91.
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmap(context, imageId, size);
    }

    public static BitmapDescriptor getBitmapDescriptor(Context context) {
        int imageId = R.drawable.marker_icon;
        int size = (int)(35 * context.getResources().getDisplayMetrics().density);
        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, size);
    }
}
