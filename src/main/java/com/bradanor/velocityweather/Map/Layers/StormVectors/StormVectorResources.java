/*
 * Builds and caches square marker images for storm vectors and round city dots for manual storm
 * vectors. getBitmapDescriptor checks the descriptor cache first and on a miss wraps the bitmap
 * from getBitmap, which checks the bitmap cache under the same key before drawing.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.MediaManager;

import java.util.Locale;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class StormVectorResources {

    public static Bitmap getBitmap(int width, int height, float strokeWidth, int color, boolean fill) {

        String format = String.format(Locale.US, "StormVector_%dx%d_%d_%b", width, height, color, fill);

        Bitmap bitmap = MediaManager.getInstance().getBitmapFromCache(format);

        // A recycled cached bitmap cannot be drawn, so it is rebuilt.
        if (bitmap == null || bitmap.isRecycled()) {

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Rect r = new Rect(0, 0, width, height);

            // fill gives a solid square of the color; otherwise a white square with a colored
            // border.
            if (fill) {
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(r, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRect(r, paint);
                // The border rectangle is inset by strokeWidth and stroked 2 * strokeWidth wide;
                // because the stroke centers on the rectangle edge, it runs inward from the bitmap
                // edge, so for width 20 and strokeWidth 2 the border covers 0 to 4 and 16 to 20.
                RectF rectF = new RectF(strokeWidth, strokeWidth,width - strokeWidth, height - strokeWidth);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * strokeWidth);
                canvas.drawRect(rectF, paint);
            }

            MediaManager.getInstance().addBitmapToCache(format, bitmap);

        }
        return bitmap;
    }
    public static BitmapDescriptor getBitmapDescriptor(int width, int height, float strokeWidth, int color, boolean fill){
        String format = String.format(Locale.US, "StormVector_%dx%d_%d_%b", width, height, color, fill);

        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache(format);

        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(getBitmap(width, height, strokeWidth, color, fill));

            MediaManager.getInstance().addBitmapDescriptorToCache(format, descriptor);
        }

        return descriptor;
    }

    public static BitmapDescriptor getCityBitmapDescriptor(int radius, int color){
        String key = String.format(Locale.US, "ManualStormVectorCity_%d_%d", radius, color);

        BitmapDescriptor valueHolder = MediaManager.getInstance().getBitmapDescriptorFromCache(key);

        if (valueHolder == null) {
            // The bitmap is 2 * radius on each side and the circle is centered at (radius, radius)
            // with that radius, so it touches all four edges; radius 8 gives a 16x16 image.
            Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(color);

            paint.setStyle(Paint.Style.FILL);

            canvas.drawCircle(radius, radius, radius, paint);

            valueHolder = BitmapDescriptorFactory.fromBitmap(bitmap);

            // The descriptor keeps this bitmap, so it is not recycled; only the descriptor is
            // cached.

            MediaManager.getInstance().addBitmapDescriptorToCache(key, valueHolder);
        }

        return valueHolder;
    }


}
