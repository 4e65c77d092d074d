/*
 * Loads the two location marker images through MediaManager at fixed dp sizes: the compass image
 * at 92 dp and the follow image at 21 dp. Each comes either as a Bitmap or as a map marker
 * BitmapDescriptor.
 */
package com.bradanor.velocityweather.Map.Layers.Compass;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class CompassResources {

    public static Bitmap getCompassBitmap(final Context context) {

        int imageId = Resources.getCompassImageId();

        // The dp size is scaled to pixels; density 3.0 gives 276 px.
        int size = (int) (92 * context.getResources().getDisplayMetrics().density);

        return MediaManager.getInstance().getBitmap(context, imageId, size);
    }

    public static BitmapDescriptor getCompassBitmapDescriptor(final Context context) {

        int imageId = Resources.getCompassImageId();

        int size = (int) (92 * context.getResources().getDisplayMetrics().density);

        // Uses the same image id and size as getCompassBitmap, so both forms of the compass image
        // match.
        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, size);
    }

    public static Bitmap getFollowBitmap(final Context context) {

        int imageId = Resources.getFollowImageId();

        // At density 1.5, the follow icon is 31 px, because the cast truncates 31.5.
        int size = (int) (21 * context.getResources().getDisplayMetrics().density);

        return MediaManager.getInstance().getBitmap(context, imageId, size);
    }

    public static BitmapDescriptor getFollowBitmapDescriptor(final Context context) {

        int imageId = Resources.getFollowImageId();

        int size = (int) (21 * context.getResources().getDisplayMetrics().density);

        // Uses the same image id and size as getFollowBitmap, so both forms of the follow image
        // match.
        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, size);
    }
}
