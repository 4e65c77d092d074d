/*
 * Builds ship marker icons: the plain ship image for one ship, or a larger image combined with a
 * count label for clusters. getCountBitmap draws the number into a transparent bitmap with the
 * image's width and 1.25 times its height. BitmapHelper then overlays that bitmap with the ship
 * image.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Utilities.BitmapHelper;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class ShipsResources {
    public static Bitmap getBitmap(Context context, int count) {
        Bitmap bitmap;
        int resourceId = Resources.getShipImageId();
        float density = context.getResources().getDisplayMetrics().density;

        // With density 2, a cluster asks for an 80 px image and a single ship for a 50 px one.
        if (count > 1) {
            Bitmap image = MediaManager.getInstance().getBitmap(context, resourceId, (int) (40 * density));
            Bitmap calloutBitmap = getCountBitmap(image.getWidth(), image.getHeight(), count);
            bitmap = BitmapHelper.overlayBitmaps(calloutBitmap, image);
            calloutBitmap.recycle();
        } else {
            bitmap = MediaManager.getInstance().getBitmap(context, resourceId, (int) (25 * density));
        }

        return bitmap;
    }

    public static BitmapDescriptor getBitmapDescriptor(Context context, int count) {
        Bitmap bitmap = getBitmap(context, count);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

        // The descriptor keeps this bitmap, which for single ships is the media manager's own, so
        // it is not recycled.

        return descriptor;
    }

    public static Bitmap getCountBitmap(int width, int height, int count) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is a quarter of the larger side, using integer division, so an 81 by 80 image
        // gives size 20.
        textPaint.setTextSize(width > height ? (width / 4) : (height / 4));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);


        int heightBitmap = (int) (1.25f * height);
        Bitmap textBitmap = Bitmap.createBitmap(width, heightBitmap, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        textPaint.setColor(Color.BLACK);
        float size = textPaint.measureText(Integer.toString(count));
        // The number is centered horizontally, with its baseline on the bottom edge. For an 80 px
        // image the bitmap is 100 px tall, with 20 px text.
        canvas.drawText(Integer.toString(count), (width / 2) - ((size) / 2), heightBitmap, textPaint);

        return textBitmap;
    }
}
