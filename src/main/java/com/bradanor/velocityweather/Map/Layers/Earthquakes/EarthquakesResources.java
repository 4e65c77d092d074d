/*
 * Draws and caches the earthquake marker icons, one per integer magnitude level, in the
 * MediaManager caches. Magnitudes below 1 use level 1 and others are truncated, so the key
 * "Earthquake_" plus the level is shared by every magnitude with the same integer part.
 * getBitmapDescriptor checks the descriptor cache first and only draws on a miss. It draws through
 * getBitmap, which checks the bitmap cache and redraws when the cached bitmap is missing or
 * recycled.
 */
package com.bradanor.velocityweather.Map.Layers.Earthquakes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bradanor.velocityweather.Core.MediaManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Represents an earthquake resources helper class.
 */
public class EarthquakesResources {

    // Returns a bitmap for the specified magnitude.
    public static Bitmap getBitmap(Context context, double magnitude) {
        // Maps the magnitude to a level, e.g. 0.4 gives 1 and 5.9 gives 5.
        int level = magnitude < 1 ? 1 : (int) magnitude;
        String uniqueBitmapId = "Earthquake_" + level;

        float scale = context.getResources().getDisplayMetrics().density;
        // The side is 10 dp per level, converted to pixels; level 3 at density 2.0 gives a 60 px
        // square.
        int sizeValue = (int) (10 * level * scale);

        MediaManager mediaManager = MediaManager.getInstance();

        Bitmap result = mediaManager.getBitmapFromCache(uniqueBitmapId);
        if (result == null || result.isRecycled()) {
            result = Bitmap.createBitmap(sizeValue, sizeValue, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Semi-transparent fill, red for strong earthquakes and green otherwise
            String hexColor = level > 4 ? "#490303" : "#034912";
            paint.setColor(Color.parseColor(hexColor));
            paint.setStyle(Paint.Style.FILL);
            // The alpha is set after setColor, because setColor takes the opaque alpha of the
            // parsed colour and would otherwise override it.
            paint.setAlpha(128);

            // Draws concentric circles with radii of 5 dp times i, so the outermost radius equals
            // half the side. At level 3 and density 2.0 the radii are 10, 20 and 30 px around the
            // centre (30, 30), and the overlaps darken toward the middle.
            for (int i = 1; i <= level; i++) {
                int size = sizeValue / 2;
                float radius = i * 5 * scale;

                canvas.drawCircle(size, size, radius, paint);
            }

            mediaManager.addBitmapToCache(uniqueBitmapId, result);
        }

        return result;
    }

    // Returns a bitmap descriptor for the specified magnitude.
    public static BitmapDescriptor getBitmapDescriptor(Context context, double magnitude) {
        // Builds the same key as getBitmap, so the bitmap and descriptor caches stay keyed alike.
        String uniqueBitmapId = "Earthquake_" + (magnitude < 1 ? 1 : (int) magnitude);
        MediaManager mediaManager = MediaManager.getInstance();
        BitmapDescriptor result = mediaManager.getBitmapDescriptorFromCache(uniqueBitmapId);

        if (result == null) {
            result = BitmapDescriptorFactory.fromBitmap(getBitmap(context, magnitude));
            mediaManager.addBitmapDescriptorToCache(uniqueBitmapId, result);
        }

        return result;
    }
}
