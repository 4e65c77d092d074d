/*
 * Builds marker bitmaps for storm reports. A single report uses an image for its type at 28 dp. A
 * cluster uses a 30 dp badge: a cached stacked-circle background with the count drawn on top.
 * Sizes scale with screen density, and bitmaps are taken from or put into the MediaManager cache.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Utilities.BitmapHelper;

import java.util.Locale;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class LSRResources {

    public static Bitmap getBackgroundBitmap(int bitmapSize, float strokeWidth) {

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // Draws three circles from back to front, each further one shifted down-left and smaller;
        // with size 30 and stroke 1 they are centre (11,19) radius 10, then (13,17) radius 11,
        // then (15,15) radius 12 on top.
        for (int i = 2; i >= 0; i--) {

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(0, 158, 255));

            // bitmapSize / 2 is integer division, so an odd size centres the circles half a pixel
            // up and left.
            float cx =  bitmapSize / 2 - i * 2 * strokeWidth;
            float cy =  bitmapSize / 2 +  i * 2 * strokeWidth;
            float r  =  bitmapSize / 2 -  (i + 3) * strokeWidth;

            canvas.drawCircle(cx, cy, r, mPaint);

            // The same circle again as a white outline of strokeWidth, which separates each layer
            // from the one behind it.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, mPaint);

        }
        return bitmap;
    }

    public static Bitmap getCountBitmap(int bitmapSize, float textSize, float strokeWidth, int number) {

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        mPaint.setColor(Color.WHITE);

        // Counts of 100 or more show ">99" so the text fits the badge.
        String text = number < 100 ? Integer.toString(number) : ">99";

        float width = mPaint.measureText(text);

        // Centres the text horizontally; y is the baseline, half the text size below the middle
        // and raised by two strokes, so size 60, text 24 and stroke 2 give y = 30 + 12 - 4 = 38.
        float x = bitmapSize / 2 - width / 2;
        float y = bitmapSize / 2 + textSize / 2 - 2 * strokeWidth;

        canvas.drawText(text,  x, y, mPaint);

        return bitmap;
    }

    public static Bitmap getMapBitmap(Context context, String lsrType, int count) {

        float density = context.getResources().getDisplayMetrics().density;

        // Counts of 1 or less, including the 1 passed for a single item, take the type-image
        // branch.
        if (count > 1) {

            int markerSize  = (int) (30f * density);
            int textSize  = (int) (12f * density);
            float strokeWidth = density;

            // Keyed by pixel size, so each screen density gets its own cached background.
            String cacheKey = String.format(Locale.US, "LSR_Marker_Background_%d", markerSize);

            Bitmap bitmap = MediaManager.getInstance().getBitmapFromCache(cacheKey);

            // A cached bitmap may have been recycled elsewhere; in that case it is rebuilt and
            // cached again.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = getBackgroundBitmap(markerSize, strokeWidth);
                MediaManager.getInstance().addBitmapToCache(cacheKey, bitmap);
            }

            Bitmap foreground = getCountBitmap(markerSize, textSize, strokeWidth, count);

            Bitmap result = BitmapHelper.overlayBitmaps(bitmap, foreground);

            // Only the count layer is recycled; the background stays in the cache for the next
            // cluster.
            foreground.recycle();

            return result;
        } else {


            int imageId = Resources.getLSRMapImageId(lsrType);

            int size = (int) (28f * density);

            return MediaManager.getInstance().getBitmap(context, imageId, size);
        }
    }

    public static Bitmap getInfoBitmap(Context context, String lsrType) {

        int lsrInfoImageId = Resources.getLSRInfoImageId(lsrType);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (28f * density);
        return MediaManager.getInstance().getBitmap(context, lsrInfoImageId, size);
    }

    public static BitmapDescriptor getMapBitmapDescriptor(Context context, String lsrType, int count) {
        Bitmap bitmap = getMapBitmap(context, lsrType, count);
        BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // The descriptor keeps this bitmap, which in the single-report branch is MediaManager's
        // cached one, so it is not recycled.
        return markerDescriptor;
    }


}
