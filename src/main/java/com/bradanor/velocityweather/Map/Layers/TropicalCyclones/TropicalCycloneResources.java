package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;

import java.util.Locale;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Static helpers that load and cache cyclone marker images. Each Bitmap method has a ValueHolder
 * twin that must map the same inputs to the same image.
 */
public class TropicalCycloneResources {
    /**
     * Gets the Bitmap for a tropical cyclone base point
     *
     * @param context The context
     * @param category The category of the point
     * @param mapDPI The map DPI
     *
     * @return The bitmap
     */
    public static Bitmap getBasePointBitmap(Context context, String category, int mapDPI) {
        // A null category is treated as "td", so a point with no category still gets a base image.
        if (category == null) {
            category = "td";
        }

        int imageId = Resources.getTropicalBaseImageId(category);
        return MediaManager.getInstance().getBitmap(context, imageId, mapDPI);
    }

    /**
     * Gets the BitmapDescriptor for a tropical cyclone base point
     *
     * @param context The context
     * @param category The category of the point
     * @param mapDPI The map DPI
     *
     * @return The BitmapDescriptor
     */
    public static BitmapDescriptor getBasePointBitmapDescriptor(Context context, String category, int mapDPI) {
        if (category == null) {
            category = "td";
        }

        int imageId = Resources.getTropicalBaseImageId(category);
        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, mapDPI);
    }

    /**
     * Gets the Bitmap for the fan point of a cyclone point
     *
     * @param context The context
     * @param category The category of the point
     * @param mapDPI The map DPI
     *
     * @return The bitmap
     */
    public static Bitmap getFanPointBitmap(Context context, String category, int mapDPI) {
        // Same "td" fallback as the base point methods, so the fan and base images stay matched
        // for a point with no category.
        if (category == null) {
            category = "td";
        }

        int imageId = Resources.getTropicalFanImageId(category);
        return MediaManager.getInstance().getBitmap(context, imageId, mapDPI);
    }

    /**
     * Gets the BitmapDescriptor for the fan point of a cyclone point
     *
     * @param context The context
     * @param category The category of the point
     * @param mapDPI The map DPI
     *
     * @return The BitmapDescriptor
     */
    public static BitmapDescriptor getFanPointBitmapDescriptor(Context context, String category, int mapDPI) {
        if (category == null) {
            category = "td";
        }

        int imageId = Resources.getTropicalFanImageId(category);
        return MediaManager.getInstance().getBitmapDescriptor(context, imageId, mapDPI);
    }

    /**
     * Gets the Bitmap for the history point of a cyclone point
     *
     * @param width The width of the bitmap
     * @param height The height of the bitmap
     * @param fillColor The color of the bitmap
     *
     * @return The bitmap
     */
    public static Bitmap getHistoryPointBitmap(int width, int height, int fillColor) {
        // The key holds every input, so icons that differ in size or color never share a cache
        // entry. Example: 20, 20, 0xFF0000FF gives "Tropical_History_20x20_-16776961". Locale.US
        // keeps the digits ASCII whatever the device locale.
        String cacheKey = String.format(Locale.US, "Tropical_History_%dx%d_%d", width, height, fillColor);
        Bitmap icon = MediaManager.getInstance().getBitmapFromCache(cacheKey);

        // A recycled bitmap can no longer be drawn, so it is rebuilt and cached again under the
        // same key.
        if (icon == null || icon.isRecycled()) {
            icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(fillColor);
            paint.setStrokeWidth(0);
            // The center and radius use width only, and integer division truncates. For width 21
            // the circle sits at (10, 10) with radius 5. Height sets only the canvas size.
            canvas.drawCircle(width / 2, width / 2, width / 4, paint);

            MediaManager.getInstance().addBitmapToCache(cacheKey, icon);
        }

        return icon;
    }

    /**
     * Gets the BitmapDescriptor for the history point of a cyclone point
     *
     * @param width The width of the bitmap
     * @param height The height of the bitmap
     * @param fillColor The color of the bitmap
     *
     * @return The BitmapDescriptor
     */
    public static BitmapDescriptor getHistoryPointBitmapDescriptor(int width, int height, int fillColor) {
        // This uses the same key format as the Bitmap cache. The descriptor lives in a separate
        // cache, so a key can exist in one cache and not the other.
        String cacheKey = String.format(Locale.US, "Tropical_History_%dx%d_%d", width, height, fillColor);
        BitmapDescriptor icon = MediaManager.getInstance().getBitmapDescriptorFromCache(cacheKey);

        if (icon == null) {
            // The bitmap comes through the cached Bitmap path, so both caches end up built from
            // the same image.
            icon = BitmapDescriptorFactory.fromBitmap(getHistoryPointBitmap(width, height, fillColor));
            MediaManager.getInstance().addBitmapDescriptorToCache(cacheKey, icon);
        }

        return icon;
    }
}
