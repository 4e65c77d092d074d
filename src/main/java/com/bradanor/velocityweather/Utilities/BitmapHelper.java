package com.bradanor.velocityweather.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap making, scaling, layering and sampled decoding.
 */
public final class BitmapHelper {

    /**
     * A width x height bitmap filled with color (0 gives a transparent one).
     */
    public static Bitmap createBitmap(int width, int height, int color) {
        // Math.max keeps each side at least 1 pixel, since Bitmap.createBitmap throws on a zero or
        // negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A new bitmap the size of bottom, with top drawn centred over it.
     */
    public static Bitmap overlayBitmaps(Bitmap top, Bitmap bottom) {
        Bitmap result = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bottom, 0, 0, null);
        // If top is larger than bottom, the offsets go negative and the canvas clips the overhang.
        canvas.drawBitmap(top, (bottom.getWidth() - top.getWidth()) / 2f, (bottom.getHeight() - top.getHeight()) / 2f, null);
        return result;
    }

    /**
     * Scales source so that its longer side is size pixels; the same bitmap when it already is.
     */
    public static Bitmap scaleBitmap(int size, Bitmap source) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        // Returning early when longer is 0 avoids a scale built from a zero side.
        if (longer == size || longer == 0)
            return source;
        // For example, 400x200 scaled to size 100 uses scale 0.25 and gives 100x50.
        float scale = (float) size / longer;
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    /**
     * Decodes the image at uri, sampled down by powers of two while its longer side stays at
     * least size pixels.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the bounds and uses up the stream, which is why the image is
        // opened a second time below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // For example, a 4000x3000 image with size 1000: 4000/2 >= 1000 gives sample 2, 4000/4 >=
        // 1000 gives 4, and 4000/8 < 1000 stops there, so it decodes at 1000x750. A size of 0 or
        // less keeps sample 1.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size && size > 0)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null)
                throw new IOException("Cannot decode " + uri);
            return bitmap;
        }
    }
}
