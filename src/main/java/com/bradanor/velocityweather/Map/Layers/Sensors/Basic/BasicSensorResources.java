/*
 * Renders a sensor's current condition as a pill-shaped map marker, with a rounded background, the
 * condition's weather icon on the left and the temperature text beside it. getSensorBitmap sizes a
 * bitmap from the screen density and the measured temperature text. drawSensor then paints onto
 * whatever canvas it is given, using that canvas's own size. getSensorBitmapDescription turns the
 * result into a Maps marker icon.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors.Basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Core.Units;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class BasicSensorResources {
    public static Bitmap getSensorBitmap(Context context, Condition condition, float density) {
        int height = (int) (25 * density);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.7f);

        // Width is a fixed 35 density units plus the measured temperature text. With density 2 the
        // height is 50 and the text size 35. The icon spans x 6 to 56, where the text begins, so
        // 14 px remain to the right of the text.
        int width = (int) ((int) (35 * density) + (condition.temperature != null ? paint.measureText(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit)) : 0));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        drawSensor(context, new Canvas(bitmap), condition, density);

        return bitmap;
    }

    public static BitmapDescriptor getSensorBitmapDescription(Context context, Condition condition, float density) {
        // The descriptor is given its own copy of the pixel data, so the source bitmap is recycled
        // right after conversion.
        Bitmap bitmap = getSensorBitmap(context, condition, density);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap.copy(bitmap.getConfig(), false));

        bitmap.recycle();

        return descriptor;
    }

    public static void drawSensor(Context context, Canvas canvas, Condition condition, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float width = canvas.getWidth();
        float height = canvas.getHeight();
        paint.setColor(Color.parseColor("#b0000000"));
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height * 0.5f, height * 0.5f, paint);

        Bitmap bitmap = MediaManager.getInstance().getBitmap(context, Resources.getConditionImageId(condition.weatherCodeValue, condition.daylight));
        if (bitmap != null) {
            // The icon is scaled into a square as tall as the canvas, inset 3 density units from
            // the left; a missing bitmap leaves only the background.
            canvas.drawBitmap(bitmap, null, new Rect((int) (3 * density), 0, (int) (3 * density + height), (int) height), null);
        }

        paint.setColor(Color.WHITE);
        if (condition.temperature != null) {
            paint.setTextSize(height * 0.7f);
            // The baseline at three quarters of the height keeps 0.7-height text inside the pill.
            canvas.drawText(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit), (int) (3 * density + height), height * 0.75f, paint);
        }

    }
}
