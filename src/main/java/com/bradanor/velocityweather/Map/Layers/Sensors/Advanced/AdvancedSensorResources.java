/*
 * Draws the two bitmaps for each advanced sensor marker: a ring around a filled sky-cover wedge
 * with a wind shaft and barbs pointing right, and a strip of temperature, dew point and identifier
 * text. Every method is static and keeps no state. The get…BitmapDescription methods size a new
 * ARGB bitmap from a scale factor, draw into it with drawImageSensor or drawTextSensor, and wrap
 * the result for a map marker. Colours follow the observation's flight category through getColor.
 * The wedge size comes from cloud cover, or failing that from a flight category worked out from
 * the raw report and the visibility.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors.Advanced;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;

public final class AdvancedSensorResources {

    // region public methods

    public static void drawImageSensor(Canvas canvas, Condition metar, float scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the 30*scale height from getImageSensorBitmapDescription, size is 10*scale -
        // 2*scale = 8*scale, the ring radius; e.g. scale 2 gives size 16 and center (20, 20),
        // which leaves the area right of the ring for the shaft and barbs.
        int size = canvas.getHeight() / 3 - (int)(scale * 2);
        Point center = new Point(size + (int)(scale * 2), size + (int)(scale * 2));
        Rect outerRect = new Rect(center.x - size, center.y - size, center.x + size, center.y + size);
        // drawSectors starts the wedge at -90 minus this value, which cancels the marker rotation
        // of direction minus 90 set in AdvancedSensorsLayer, so after rotation the wedge starts
        // straight up.
        double windDir = metar.windDirection == null ? 0 : metar.windDirection.getSourceValue() - 90.0f;
        // Stays 0 when there is no speed, and that skips every wind line below.
        double windMS = 0;
        int windBarbCount;
        long windSmallBarb = 0;
        if (metar.windSpeed != null) {
            // Speeds above 5 split into whole tens and a remainder, so 27 gives two long barbs and
            // a remainder of 7, which draws one short barb; speeds of 5 or less keep only the
            // rounded value, so 5 gives a short barb alone and 4 gives none.
            windMS = metar.windSpeed.getValue(Units.KilometerPerHour, Units.MilePerHour);
            if (windMS > 5) {
                windBarbCount = (int)(windMS / 10);
                windSmallBarb = (int)windMS % 10;
            } else {
                windBarbCount = 0;
                windSmallBarb = Math.round(windMS);
            }
        } else {
            windBarbCount = 0;
        }
        // a flag for 50 or more, otherwise one long barb per 10 and a short one for a remainder of 5 or more
        if (windMS > 0) {
            // At 50 or more the counts are overridden to exactly one long barb and no short barb.
            // The flag line runs from that barb's lower end back to the shaft at 4 sizes, closing
            // a triangle with it.
            if (windMS >= 50) {
                drawLine(canvas, paint, scale, new Point(center.x + size + size * 5, center.y + size * 2), new Point(center.x + size + size * 3, center.y), getColor(metar), true);
                windSmallBarb = 0;
                windBarbCount = 1;
            }
            for (int i = 0; i < windBarbCount; i++) {
            	// Each long barb starts on the shaft and slants down-right to two sizes below it;
            	// the first sits at the shaft's outer end and each next one steps 0.9 size toward
            	// the ring.
            	drawLine(canvas, paint, scale, new Point((int)(center.x + size + (4 - i * 0.9) * size), center.y), new Point((int)(center.x + size + size * (5 - i * 0.9)), center.y + size * 2), getColor(metar), true);
            }
            if (windSmallBarb >= 5) {
                // The short barb takes the slot after the last long barb, or the second slot
                // (offset 0.9) when there are none, and it reaches only one size below the shaft.
                double barbOffset = (windBarbCount == 0 ? 1 : windBarbCount) * 0.9;
                drawLine(canvas, paint, scale, new Point((int)(center.x + size + (4 - barbOffset) * size), center.y), new Point((int)(center.x + size + size * (5 - barbOffset - 0.5)), center.y + size), getColor(metar), true);
            }
            // The shaft runs from the ring's right edge, center.x + size, out 4.1 sizes further;
            // it is drawn after the barbs, so it covers their inner ends.
            drawLine(canvas, paint, scale, new Point(center.x + size, center.y), new Point((int)(center.x + size + size * 4.1), center.y), getColor(metar), false);
        }

        drawSectors(canvas, paint, scale, center, size, (float)(-90 - windDir), getSectorsAngle(metar), getColor(metar));

        // The ring is a 3*scale stroke in the category colour, edged by thin black ovals inset
        // 2*scale and outset scale, and it is drawn over the wedge's rim.
        paint.setStrokeWidth(3 * scale);
        paint.setColor(getColor(metar));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(new RectF(outerRect.left, outerRect.top, outerRect.right, outerRect.bottom), paint);
        paint.setStrokeWidth(scale);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(outerRect.left + scale * 2, outerRect.top + scale * 2, outerRect.right - scale * 2, outerRect.bottom - scale * 2), paint);
        canvas.drawOval(new RectF(outerRect.left - scale, outerRect.top - scale, outerRect.right + scale, outerRect.bottom + scale), paint);
    }

    public static void drawLine(Canvas canvas, Paint paint, float scale, Point p1, Point p2, int color, boolean shorten) {
        // offset becomes a vector of length scale along p1→p2, truncated to whole pixels; e.g. p1
        // (0,0), p2 (30,40), scale 2 gives (1,1), so a shortened coloured line ends at (29,39) and
        // a black tip stays visible. The two ends must differ, since their distance is the
        // divisor.
        Point offset = new Point(p2.x - p1.x, p2.y - p1.y);
        float temp = (float) Math.sqrt((offset.x * offset.x) + (offset.y * offset.y));
        offset.x = (int) ((offset.x * scale) / temp);
        offset.y = (int) ((offset.y * scale) / temp);

        //Draw a black shadow
        paint.setColor(Color.BLACK);
        // The black stroke is twice the width of the coloured one drawn over it, leaving a black
        // edge of scale on each side.
        paint.setStrokeWidth(4 * scale);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);

        //Draw the color
        paint.setColor(color);
        paint.setStrokeWidth(2 * scale);
        if (shorten)
            canvas.drawLine(p1.x, p1.y, p2.x - offset.x, p2.y - offset.y, paint);
        else
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
    }

    public static void drawSectors(Canvas canvas, Paint paint, float scale, Point center, int size, float wind, float sectors, int windColor) {
        paint.setColor(windColor);
        paint.setStyle(Paint.Style.FILL);
        RectF oval = new RectF(center.x - size, center.y - size, center.x + size, center.y + size);
        // Fills a pie wedge that starts at angle wind and sweeps sectors degrees clockwise; a
        // sweep of 0 shows nothing and 360 fills the disc.
        canvas.drawArc(oval, wind, sectors, true, paint);
        // Only a partial wedge gets a black outline, which marks its straight edges.
        if (sectors < 360 && sectors != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(scale);
            paint.setColor(Color.BLACK);
            canvas.drawArc(oval, wind, sectors, true, paint);
        }
    }

    public static void drawTextSensor(Canvas canvas, Sensor sensor, Condition metar) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both halves are placed from the canvas middle: the temperature and dew point end
        // height/2 left of it and the identifier starts height/2 right of it, leaving a gap one
        // height wide for the ring.
        int offset = canvas.getWidth() / 2;
        int offset1 = canvas.getWidth() / 2;
        // Baselines are at 0.45 of the height for temperature, 0.9 for dew point and 0.725 for the
        // identifier between them.
        float text_y = canvas.getHeight() * 0.45f;
        paint.setTextSize(text_y);
        if (metar.temperature != null) {
            paint.setColor(Color.RED);
            // Subtracting the measured width right-aligns the text against the gap.
            float textWidth = (offset - (canvas.getHeight() / 2)) - paint.measureText(metar.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
            canvas.drawText(metar.temperature.getDescription(Units.Celsius, Units.Fahrenheit), textWidth, text_y, paint);
        }
        if (metar.dewPoint != null) {
            paint.setColor(Color.parseColor("#FF009600"));
            float numberSize = (offset - (canvas.getHeight() / 2)) - paint.measureText(metar.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit));
            text_y = canvas.getHeight() * 0.9f;
            canvas.drawText(metar.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit), numberSize, text_y, paint);
        }
        if (sensor.identifier != null) {
            paint.setColor(Color.BLACK);
            // The identifier is drawn from its second character on.
            canvas.drawText(sensor.identifier.substring(1), offset1 + canvas.getHeight() / 2, canvas.getHeight() * 0.725f, paint);
        }
    }

    public static int getColor(Condition metar) {
        // color by flight category code
        switch (metar.flightCategory) {
            case Condition.VFR:
                return Color.WHITE;
            case Condition.MVFR:
                return Color.BLUE;
            case Condition.IFR:
                return Color.RED;
            case Condition.LIFR:
                return Color.parseColor("#FF750075");
        }
        // Any category other than the four listed gets white, the same as VFR.
        return Color.WHITE;
    }

    public static Bitmap getImageBitmap(Condition metar, float scale, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawImageSensor(canvas, metar, scale);
        return bitmap;
    }

    public static BitmapDescriptor getImageSensorBitmapDescription(Condition metar, float scale) {
        // At 65 by 30 scale units, with size 8*scale, the ring centre lands at 10*scale in both
        // directions, about 0.15 of the width and 0.33 of the height, which matches the image
        // marker's anchor.
        int width = (int) (65 * scale);
        int height = (int) (30 * scale);
        Bitmap imageSensorBitmap = getImageBitmap(metar, scale, width, height);
        // The descriptor keeps this bitmap and draws from it, so the bitmap is not recycled.
        BitmapDescriptor description = BitmapDescriptorFactory.fromBitmap(imageSensorBitmap);
        return description;
    }

    public static float getSectorsAngle(Condition metar) {
        if (metar.cloudCover != null) {
            double cloudCover = metar.cloudCover.getSourceValue();

            // Cloud cover comes first: below 25 there is no wedge, then it grows in quarter steps
            // (e.g. 60 gives 180), and 100 or more fills the circle.
            if (cloudCover < 25)
                return 0;
            else if (cloudCover < 50)
                return 90;
            else if (cloudCover < 75)
                return 180;
            else if (cloudCover < 100)
                return 270;
            else
                return 360;

        } else if (metar.rawMetar != null && metar.visibility != null) {

            // The factor is miles per metre, so the source visibility is taken as metres.
            double visibilityMiles = metar.visibility.getSourceValue() * 6.21371204033494E-4;// to miles

            // flight category code from FlightCategoryHelper
            switch (FlightCategoryHelper.getFlightCategory(metar.rawMetar, visibilityMiles)) {

                // Worse categories fill more: VFR a quarter, MVFR half, IFR three quarters; any
                // other category, and the case with no raw report or no visibility, fills the
                // whole circle.
                case Condition.IFR:
                    return 270;
                case Condition.MVFR:
                    return 180;
                case Condition.VFR:
                    return 90;
            }

            return 360;

        } else
            return 360;

    }

    public static Bitmap getTextBitmap(Sensor station, Condition metar, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float width = 0;
        // This is the same text size that drawTextSensor derives from the canvas height, so these
        // widths match what gets drawn.
        float textSize = (height * 0.45f);
        paint.setTextSize(textSize);
        if (metar.temperature != null)
            width = paint.measureText(metar.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        if (metar.dewPoint != null) {
        	float dewWidth = paint.measureText(metar.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit));
        	if (dewWidth > width)
        		width = dewWidth;
        }
        if (station.identifier != null) {
        	float identifierWidth = paint.measureText(station.identifier.substring(1));
        	if (identifierWidth > width)
        		width = identifierWidth;
        }

        // The width is 3w + height, where w is the widest of the three strings, which leaves a w/2
        // margin at each outer edge; e.g. w 40 and height 60 give 180, a middle at 90, the
        // temperature ending at 60 and the identifier starting at 120.
        Bitmap bitmap = Bitmap.createBitmap((int) (width + (2 * width + height)), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawTextSensor(canvas, station, metar);

        return bitmap;
    }

    public static BitmapDescriptor getTextSensorBitmapDescription(Sensor station, Condition metar, float scale) {
        // The text strip is 30*scale tall, the same height as the image bitmap.
        int radius = (int) (30 * scale);
        Bitmap bitmap = getTextBitmap(station, metar, radius);
        BitmapDescriptor description = BitmapDescriptorFactory.fromBitmap(bitmap);
        return description;
    }

    // endregion

}
