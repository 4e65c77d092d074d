/*
 * Builds and caches the marker icons for hurricane hunter points. Unselected points get a white
 * dot with an orange ring. The selected point gets the same dot with an extra, partly transparent
 * blue ring outside it. The airplane gets an airplane image drawn under a circles image. Each
 * bitmap getter first checks MediaManager's bitmap cache under a fixed key and redraws the icon
 * when the entry is missing or recycled. Each descriptor getter checks a separate descriptor cache
 * under the same key and, only when nothing is found, builds a descriptor from the matching bitmap
 * getter.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Resources;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class HurricaneHunterResources {

    public static Bitmap getSelectedPointBitmap(Context context) {

        Bitmap resultBitmap = MediaManager.getInstance().getBitmapFromCache("HurricaneHunter_Selected");
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // A 25 dp square; at density 2.0 this is 50 px.
            float size = 25 * metrics.density;

            int markerHeight = (int)size;
            int markerWidth = (int)size;

            resultBitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888);
            Canvas markerCanvas = new Canvas(resultBitmap);

            Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerPaint.setStyle(Paint.Style.FILL);
            markerPaint.setColor(Color.WHITE);

            // Integer division happens before the float conversion: a 50 px marker gives center 25
            // and inner radius 12 (50 / 4 truncated), so the white dot has radius 12 px.
            float centerX = markerWidth / 2;
            float centerY = markerHeight / 2;

            float innerRadius = markerHeight / 4;

            int orangeColor = Color.argb( 255, 239, 130, 61);
            // Blue is partly transparent, with alpha 200 of 255.
            int blueColor = Color.argb(200, 45, 113, 173);

            // The dot is filled first; the same paint then switches to stroke so the orange ring
            // is drawn on the dot's edge.
            markerCanvas.drawCircle(centerX, centerY, innerRadius, markerPaint);

            markerPaint.setColor(orangeColor);
            markerPaint.setStrokeWidth(3 * metrics.density);
            markerPaint.setStyle(Paint.Style.STROKE);

            markerCanvas.drawCircle(centerX, centerY, innerRadius, markerPaint);

            markerPaint.setColor(blueColor);
            markerPaint.setStrokeWidth(4 * metrics.density);

            // The blue ring sits 3 dp outside the orange one; at density 2.0 its radius is 18 px
            // with an 8 px stroke, so it spans 14 to 22 px, inside the 25 px half-width.
            markerCanvas.drawCircle(centerX, centerY, innerRadius + 3 * metrics.density, markerPaint);

            // Cached so later calls reuse this bitmap until it is recycled.
            MediaManager.getInstance().addBitmapToCache("HurricaneHunter_Selected", resultBitmap);
        }
        return resultBitmap;
    }

   public static Bitmap getUnselectedPointBitmap(Context context) {

       Bitmap resultBitmap = MediaManager.getInstance().getBitmapFromCache("HurricaneHunter_Unselected");
       // The same drawing as the selected icon without the blue ring, kept under its own cache
       // key.
       if (resultBitmap == null || resultBitmap.isRecycled()) {
           DisplayMetrics metrics = context.getResources().getDisplayMetrics();

           float size = 25 * metrics.density;

           int markerHeight = (int)size;
           int markerWidth = (int)size;

           resultBitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888);
           Canvas markerCanvas = new Canvas(resultBitmap);

           Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
           markerPaint.setStyle(Paint.Style.FILL);
           markerPaint.setColor(Color.WHITE);

           float centerX = markerWidth / 2;
           float centerY = markerHeight / 2;

           float innerRadius = markerHeight / 4;

           int orangeColor = Color.argb( 255, 239, 130, 61);

           markerCanvas.drawCircle(centerX, centerY, innerRadius, markerPaint);
           markerPaint.setColor(orangeColor);
           markerPaint.setStrokeWidth(3 * metrics.density);
           markerPaint.setStyle(Paint.Style.STROKE);
           markerCanvas.drawCircle(centerX, centerY, innerRadius, markerPaint);

           MediaManager.getInstance().addBitmapToCache("HurricaneHunter_Unselected", resultBitmap);
       }
       return resultBitmap;
    }

    public static Bitmap getAirplanePointBitmap(Context context)
    {

        Bitmap resultBitmap = MediaManager.getInstance().getBitmapFromCache("HurricaneHunter_Airplane");
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // A 100 dp square, four times the 25 dp of the point icons.
            int markerHeight = (int)(100 * metrics.density);
            int markerWidth = (int)(100 * metrics.density);

            resultBitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888);
            Canvas markerCanvas = new Canvas(resultBitmap);

            Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // airplane image in the middle half, circles image over the whole marker
            Rect point = new Rect(markerWidth / 4, markerHeight / 4,  markerWidth * 3 / 4, markerHeight * 3 / 4);
            Bitmap airplanePoint = MediaManager.getInstance().getBitmap(context, Resources.getHunterAirplaneImageId());
            markerCanvas.drawBitmap(airplanePoint, null, point, markerPaint);
            // Drawing copies the pixels into resultBitmap, so the source bitmap is recycled right
            // after it is drawn.
            airplanePoint.recycle();


            // The circles are drawn second and cover the whole square, so they lie over the
            // airplane.
            Rect circlePoint = new Rect(0, 0, markerWidth, markerHeight);
            Bitmap circle = MediaManager.getInstance().getBitmap(context, Resources.getHunterCirclesImageId());
            markerCanvas.drawBitmap(circle, null, circlePoint, markerPaint);
            circle.recycle();

            MediaManager.getInstance().addBitmapToCache("HurricaneHunter_Airplane", resultBitmap);
        }
        return resultBitmap;
    }

    public static BitmapDescriptor getAirplaneBitmapDescriptor(Context context)
    {
        // The descriptor cache is separate from the bitmap cache but uses the same key; the bitmap
        // is fetched or built only when no descriptor is cached.
        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache("HurricaneHunter_Airplane");
        if (descriptor == null) {
            Bitmap bitmap = getAirplanePointBitmap(context);
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MediaManager.getInstance().addBitmapDescriptorToCache("HurricaneHunter_Airplane", descriptor);
        }
        return descriptor;

    }

    public static BitmapDescriptor getSelectedPointBitmapDescriptor(Context context)
    {
        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache("HurricaneHunter_Selected");
        if (descriptor == null) {
            Bitmap bitmap = getSelectedPointBitmap(context);
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MediaManager.getInstance().addBitmapDescriptorToCache("HurricaneHunter_Selected", descriptor);
        }
        return descriptor;
    }

    public static BitmapDescriptor getUnselectedPointBitmapDescriptor(Context context)
    {
        BitmapDescriptor descriptor = MediaManager.getInstance().getBitmapDescriptorFromCache("HurricaneHunter_Unselected");
        if (descriptor == null) {
            Bitmap bitmap = getUnselectedPointBitmap(context);
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MediaManager.getInstance().addBitmapDescriptorToCache("HurricaneHunter_Unselected", descriptor);
        }
        return descriptor;
    }

}
