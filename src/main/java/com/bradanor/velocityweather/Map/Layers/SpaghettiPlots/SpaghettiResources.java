/*
 * Builds and caches the marker and label images for spaghetti plots. Each get method forms a key
 * string from its arguments and checks the MediaManager cache before drawing anything. The
 * descriptor methods check a separate descriptor cache and, on a miss, build from the matching
 * bitmap method, which has its own bitmap cache under the same key.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.MediaManager;

import java.util.Locale;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class SpaghettiResources {

    public static Bitmap getMarkerBitmap(int width, int height, int strokeColor, boolean selected, float density) {

        String format = String.format(Locale.US, "Spaghetti_Marker_%dx%d_%d_%b", width, height, strokeColor, selected);

        Bitmap bitmap = MediaManager.getInstance().getBitmapFromCache(format);

        // A recycled cached bitmap can no longer be drawn, so it is rebuilt as if it were missing.
        if (bitmap == null || bitmap.isRecycled()) {

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            // A zero stroke color leaves the bitmap fully transparent at the requested size.
            if (strokeColor != 0) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);

                paint.setColor(Color.WHITE);

                if (!selected) {
                    canvas.drawCircle(width / 2, height / 2, (height / 4), paint);
                } else {
                    // Selected markers get a white disc 2 * density larger, which shows as a white
                    // halo outside the stroked ring; for height 40 and density 2 the disc radius
                    // is 14, while the ring of radius 10 and width 4 covers 8 to 12.
                    canvas.drawCircle(width / 2, height / 2, (height / 4) + (2 * density), paint);
                }

                paint.setColor(strokeColor);
                paint.setStrokeWidth(2.0f * density);
                paint.setStyle(Paint.Style.STROKE);

                // The ring is drawn after the white disc so it sits on top; integer division puts
                // the center at (20, 20) for a 40x40 bitmap.
                canvas.drawCircle(width / 2, height / 2, height / 4, paint);
            }

            MediaManager.getInstance().addBitmapToCache(format, bitmap);

        }

        return bitmap;
    }

    public static BitmapDescriptor getMarkerBitmapDescriptor(int width, int height, int strokeColor, boolean selected, float density) {
        String format = String.format(Locale.US, "Spaghetti_Marker_%dx%d_%d_%b", width, height, strokeColor, selected);

        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache(format);

        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(getMarkerBitmap(width, height, strokeColor, selected, density));

            MediaManager.getInstance().addBitmapDescriptorToCache(format, descriptor);
        }

        return descriptor;
    }

    public static Bitmap getTextBitmap(int height, int fillColor, String text){
        String format = String.format(Locale.US, "Spaghetti_Text_%d_%d_%s", height, fillColor, text);

        Bitmap bitmap = MediaManager.getInstance().getBitmapFromCache(format);

        if (bitmap == null || bitmap.isRecycled()) {

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setTextSize(height * 0.8f);

            paint.setColor(fillColor);

            // The text is padded to 120% of its measured width, leaving 10% on each side; for a
            // measured width of 50 the bitmap is 60 wide and the text starts at x = 6.
            int stringWidth = (int) (paint.measureText(text) * 1.2f);

            bitmap = Bitmap.createBitmap(stringWidth, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            // The paint is still in its default fill style, so this fills the whole bitmap with
            // fillColor as the label background.
            canvas.drawRect(new RectF(0f, 0f, stringWidth, height), paint);

            paint.setColor(Color.WHITE);

            // The baseline sits at 80% of the height, matching the text size, so for height 20 the
            // text has size 16 with its baseline at y = 16.
            canvas.drawText(text, stringWidth * 0.1f, height * 0.8f, paint);

            MediaManager.getInstance().addBitmapToCache(format, bitmap);
        }
        return bitmap;
    }
    public static BitmapDescriptor getTextBitmapDescriptor(int height, int fillColor, String text){
        String format = String.format(Locale.US, "Spaghetti_Text_%d_%d_%s", height, fillColor, text);

        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache(format);

        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(getTextBitmap(height, fillColor, text));

            MediaManager.getInstance().addBitmapDescriptorToCache(format, descriptor);
        }

        return descriptor;
    }
}
