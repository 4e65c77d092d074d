package com.bradanor.velocityweather.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's image store: decodes drawables into bitmaps and keeps the bitmaps and marker icons the
 * layers draw, each under a key of the caller's choosing, so every layer shares one of each.
 */
public class MediaManager {

    /**
     * Made on first use. getInstance is synchronized, so two threads cannot each make one.
     */
    private static MediaManager instance;

    /**
     * Entries are never removed here, so cached items live as long as the instance does.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    private final Map<String, BitmapDescriptor> bitmapDescriptorCache = new HashMap<>();

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * @return a new bitmap of the drawable, at its own size; the caller owns it and may recycle it
     */
    public Bitmap getBitmap(Context context, int resourceId) {
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    /**
     * @return a new bitmap of the drawable, scaled to {@code size} pixels high and its width in
     * proportion; the caller owns it and may recycle it
     */
    public Bitmap getBitmap(Context context, int resourceId, int size) {
        Bitmap bitmap = getBitmap(context, resourceId);
        // The width keeps the aspect ratio: a 200x100 drawable at size 50 becomes 100x50. Both
        // sides are at least 1, so a size of 0 still gives a bitmap 1 pixel high.
        int width = Math.max(1, Math.round(size * (float) bitmap.getWidth() / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, size), true);
        // createScaledBitmap can return the same bitmap when the size already matches. Recycling
        // it in that case would return a recycled bitmap.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * The marker icon of the drawable at {@code size} pixels high, made once per drawable and size.
     */
    public synchronized BitmapDescriptor getBitmapDescriptor(Context context, int resourceId, int size) {
        // The key includes the size, so one drawable asked for at two sizes gets two icons.
        String key = String.format(Locale.US, "Resource_%d_%d", resourceId, size);
        BitmapDescriptor descriptor = bitmapDescriptorCache.get(key);
        if (descriptor == null) {
            // Only the descriptor is cached; the scaled bitmap is not kept.
            descriptor = BitmapDescriptorFactory.fromBitmap(getBitmap(context, resourceId, size));
            bitmapDescriptorCache.put(key, descriptor);
        }
        return descriptor;
    }

    public synchronized Bitmap getBitmapFromCache(String key) {
        return bitmapCache.get(key);
    }

    public synchronized void addBitmapToCache(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }

    public synchronized BitmapDescriptor getBitmapDescriptorFromCache(String key) {
        return bitmapDescriptorCache.get(key);
    }

    public synchronized void addBitmapDescriptorToCache(String key, BitmapDescriptor descriptor) {
        bitmapDescriptorCache.put(key, descriptor);
    }
}
