/*
 * Builds buoy marker images. A lone buoy gets a small icon, while a cluster gets a larger icon
 * with its count drawn below, made by overlaying a separate text bitmap. getBitmapDescriptor wraps
 * either image for use as a map marker icon.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Utilities.BitmapHelper;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class BuoysResources {

    public static Bitmap getBitmap(final Context context, final int count) {

        int imageId = Resources.getBuoyImageId();

        // Sizes are in dp and scaled to pixels; at density 2.0, a single buoy is 50 px and a
        // cluster icon is 80 px.
        int size = (int) (25 * context.getResources().getDisplayMetrics().density);

        // Counts of 1 or less take the plain icon branch with no number.
        if (count > 1) {

            size = (int) (40 * context.getResources().getDisplayMetrics().density);

            Bitmap bitmap = MediaManager.getInstance().getBitmap(context, imageId, size);

            Bitmap textBitmap = getCountBitmap(bitmap.getWidth(), bitmap.getHeight(), count);

            Bitmap resultBitmap = BitmapHelper.overlayBitmaps(textBitmap, bitmap);

            // textBitmap is recycled right after overlaying, so the result must be a separate
            // bitmap and never textBitmap itself.
            textBitmap.recycle();

            return resultBitmap;
        } else {
            return MediaManager.getInstance().getBitmap(context, imageId, size);
        }
    }

    public static BitmapDescriptor getBitmapDescriptor(final Context context, final int count) {

        Bitmap bitmap = getBitmap(context, count);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        // The descriptor keeps this bitmap and draws from it, so the bitmap is not recycled.

        return bitmapDescriptor;
    }

    public static Bitmap getCountBitmap(final int width, final int height, final int count) {

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is a quarter of the larger side, using integer division; an 80x80 icon
        // gets 20 px text.
        textPaint.setTextSize(width > height ? width / 4 : height / 4);

        Typeface boldTypeface = Typeface.DEFAULT_BOLD;

        textPaint.setTypeface(boldTypeface);

        // The text bitmap is a quarter taller than the icon; for an 80 px icon it is 100 px tall.
        int newHeight = (int) (height * 1.25f);

        Bitmap bitmap = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        textPaint.setColor(Color.BLACK);

        // Centres the number by starting half its measured width left of the middle.
        float xPos = width / 2 - textPaint.measureText(Integer.toString(count)) / 2.0f;
        // The text baseline sits on the bottom edge, so the number fills the lowest rows; in a 100
        // px bitmap it is drawn at y = 100.
        int yPos = newHeight;

        canvas.drawText(Integer.toString(count), xPos, yPos, textPaint);

        return bitmap;
    }
}
