package com.bradanor.velocityweather.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from content URIs at a reduced size.
 */
public final class BitmapHelper {

    /**
     * Decodes the image at uri, sampled down by powers of two while both sides stay at least
     * reqSize pixels. Returns null when the data is not an image.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream input = open(context, uri)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqSize && options.outHeight / (sampleSize * 2) >= reqSize)
            sampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try (InputStream input = open(context, uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null)
            throw new IOException("cannot open " + uri);
        return input;
    }
}
