/*
 * Loads the icons for positive and negative lightning strikes through MediaManager, either as
 * Bitmaps or as BitmapDescriptors for map markers. Each method passes the same scale, 15 times the
 * display density. So the bitmap forms match the marker icons in size.
 */
package com.bradanor.velocityweather.Map.Layers.LightningStrikes;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class LightningStrikesResources {
    
    public static BitmapDescriptor getPositiveBitmapDescriptor(final Context context) {
        int resourceId = Resources.getPositiveLightningStrikeImageId();
        // The int cast truncates. A density of 2.0 gives 30, and 2.625 gives 39.375, which becomes
        // 39.
        int scale = (int) (context.getResources().getDisplayMetrics().density * 15.0f);
        return MediaManager.getInstance().getBitmapDescriptor(context, resourceId, scale);
    }

    public static BitmapDescriptor getNegativeBitmapDescriptor(final Context context) {
        int resourceId = Resources.getNegativeLightningStrikeImageId();
        int scale = (int) (context.getResources().getDisplayMetrics().density * 15.0f);
        return MediaManager.getInstance().getBitmapDescriptor(context, resourceId, scale);
    }

    public static Bitmap getPositiveBitmap(final Context context) {
        int resourceId = Resources.getPositiveLightningStrikeImageId();
        int scale = (int) (context.getResources().getDisplayMetrics().density * 15.0f);
        return MediaManager.getInstance().getBitmap(context, resourceId, scale);
    }
    
    public static Bitmap getNegativeBitmap(final Context context) {
        int resourceId = Resources.getNegativeLightningStrikeImageId();
        int scale = (int) (context.getResources().getDisplayMetrics().density * 15.0f);
        return MediaManager.getInstance().getBitmap(context, resourceId, scale);
    }
}
