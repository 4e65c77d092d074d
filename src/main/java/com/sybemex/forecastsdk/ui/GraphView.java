/*
 * Draws an hourly forecast as a filled area graph, with hour labels along the bottom, a value
 * label at each point and a weather icon above each value. setForecast and onSizeChanged both call
 * updateData. updateData reads the hourly list from the SunMoonData, picks one value per hour
 * according to the GraphMode, scales the values into the measured height, and rebuilds the points,
 * label lists, icon ids and area path. onDraw only paints what updateData left in these fields, so
 * they must be rebuilt whenever the data, mode or size changes. Value labels and icon ids share
 * indexes, one pair per hourly entry.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.SunMoonData;
import unnamed.ThemeSettings;
import unnamed.ForecastResources;

public class GraphView extends View {
    public enum GraphMode {FORECAST, PRECIP, WIND}

    // data required for drawing the graph
    public Context context;
    public SunMoonData forecast;
    public GraphMode mode = GraphMode.FORECAST;
    public String timeFormat;
    /**
     * Screen coordinates of the graph line, one per hourly entry, in the same order as timeLabels
     * and valueLabels.
     */
    public List<Point> points = new ArrayList<Point>();
    public List<TextLabel> timeLabels = new ArrayList<TextLabel>();
    public List<TextLabel> valueLabels = new ArrayList<TextLabel>();
    public List<TextLabel> captionLabels = new ArrayList<TextLabel>();
    public List<IconBounds> iconBounds = new ArrayList<IconBounds>();
    public Paint paint;
    public Path path;
    /**
     * Starting extremes: any reading between -100 and 200 replaces both of them on the first pass
     * of updateData, which resets them to these same values.
     */
    public float maxValue = -100;
    public float minValue = 200;

    /**
     * Drawable resource ids read by onDraw by index, so this list must stay the same length as
     * valueLabels.
     */
    public List<Integer> iconIds = new ArrayList<Integer>();

    public GraphView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }

    /**
     * Creates the areapath shape in order to draw a solid line underneath it.
     *
     * @return areapath
     */
    public final Path createAreaPath() {
        // Needs at least one point, since the first and last points are read directly; updateData
        // returns before calling this when the hourly list is empty. The closed polygon runs from
        // the bottom-left corner up to the first point's height, along every point, flat to the
        // right edge at the last point's height, then down and back, so the fill reaches both
        // edges.
        Path path = new Path();
        path.moveTo(0, getMeasuredHeight());
        path.lineTo(0, points.get(0).y);

        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            path.lineTo(point.x, point.y);
        }
        path.lineTo(getMeasuredWidth(), points.get(points.size() - 1).y);
        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
        path.lineTo(0, getMeasuredHeight());
        path.close();
        return path;
    }

    /**
     * Compares only the hour-of-day fields, read in GMT, so the calendar date is not part of the
     * result.
     */
    public final Boolean isSameHour(Date date1, Date date2) {
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        cal.setTime(date1);
        int hour1 = cal.get(Calendar.HOUR_OF_DAY);
        cal.setTime(date2);
        int hour2 = cal.get(Calendar.HOUR_OF_DAY);

        return hour1 == hour2;
    }

    /**
     * Calculates the points to be used to draw lines/fill spaces
     */
    public final void updateData() {
        if (forecast == null) {
            return;
        }

        List<HourlyForecast> hourly = forecast.getHourlyForecasts();
        if ((hourly == null) || (hourly.size() == 0)) {
            return;
        }

        // In 12-hour mode the pattern "ha" gives e.g. "3PM", lowercased to "3pm". In 24-hour mode
        // "HH" gives e.g. "15". Times are formatted in the forecast's own time zone.
        timeFormat = DateFormat.is24HourFormat(context) ? "HH" : "ha";
        SimpleDateFormat f = new SimpleDateFormat(timeFormat);
        f.setTimeZone(forecast.timeZone);
        Date now = new Date();

        // First we need to know the MIN and MAX values
        this.maxValue = -100;
        this.minValue = 200;

        float curValue;

        Units tempUnit = ThemeSettings.getInstance().getTemperatureUnits();
        Units speedUnit = ThemeSettings.getInstance().getSpeedUnits();
        Units directionUnit = ThemeSettings.getInstance().getDirectionUnits();

        // Integer division happens before the float conversion: a width of 500 with 24 entries
        // gives 20, so labels sit at x = 0, 20, …, 460.
        float timeXIncrement = getMeasuredWidth() / hourly.size();
        int currentX = 0;
        timeLabels.clear();

// First get Min and Max values
        for (int i = 0, size = hourly.size(); i < size; i++) {
            if (i < hourly.size()) {
                HourlyForecast f1 = hourly.get(i);
                TextLabel label = new TextLabel();
                label.x = currentX;
                // Time labels share one baseline, 31 pixels above the bottom edge.
                label.y = getMeasuredHeight() - 21 - 10;
                String s = f.format(f1.validBegin).toLowerCase();
                if (!DateFormat.is24HourFormat(context)) {
                    // Drops the final letter, so "3pm" becomes "3p"; the 24-hour branch makes "15"
                    // into "15h".
                    s = s.substring(0, s.length() - 1);
                } else {
                    s += "h";
                }
                label.text = s;

                timeLabels.add(label);

                if (isSameHour(now, f1.validBegin)) {
                    int width = getMeasuredHeight() / 10;
                    int height = getMeasuredHeight() / 9;
                    Point dotPoint = new Point((int) label.x + width, (int) (label.y - height));
                }

                currentX += timeXIncrement;
                // A missing temperature in FORECAST mode or a missing wind speed in WIND mode
                // falls through to the precipitation probability, and to 0 when that is missing
                // too.
                if (this.mode == GraphMode.FORECAST && f1.temperature != null) {
                    curValue = (float) f1.temperature.getValue(tempUnit, tempUnit);
                } else if (this.mode == GraphMode.WIND && f1.windSpeed != null) {
                    curValue = (float) f1.windSpeed.getValue(speedUnit, speedUnit);
                } else {
                    curValue = (f1.precipitationProbability == null) ? 0 : (float) f1.precipitationProbability.getSourceValue();
                }

                if (curValue < minValue) {
                    minValue = curValue;
                }
                if (curValue > maxValue) {
                    maxValue = curValue;
                }
                // PRECIP ignores the readings and fixes the range to 0–100 on every pass.
                if (this.mode == GraphMode.PRECIP) {
                    maxValue = 100;
                    minValue = 0;
                }
            }
        }

        // lower the min to leave room below the graph
        minValue = minValue - 5;

        // calcultate the viewable values
        float diffGraphValues = maxValue - minValue;
        // The bottom 21 pixels are left out of the plotting height.
        float viewHeight = getMeasuredHeight() - 21;

        float padding = viewHeight * 0.4f;

        // Only the middle 20% of viewHeight carries the value range. Example: height 221 gives
        // viewHeight 200 and padding 80, leaving 40. Temperatures from 10 to 20 give min 5 after
        // lowering, a range of 15 and a scale of about 2.67. The fallback of 5 is taken only when
        // the range is not positive.
        float scaleFactor = (diffGraphValues > 0) ? (viewHeight - padding - padding) / diffGraphValues : 5;

        points.clear();
        valueLabels.clear();
        captionLabels.clear();
        this.iconIds.clear();

        int index = 0;
        for (HourlyForecast model : hourly) {
            // get value according to the mode
            if (this.mode == GraphMode.FORECAST && model.temperature != null) {
                curValue = (float) model.temperature.getValue(tempUnit, tempUnit);
            } else if (this.mode == GraphMode.WIND && model.windSpeed != null) {
                curValue = (float) model.windSpeed.getValue(speedUnit, speedUnit);
            } else {
                curValue = (model.precipitationProbability == null) ? 0 : (float) model.precipitationProbability.getSourceValue();
            }
            // The extra 5 undoes the earlier lowering, so the smallest reading gets diff 0.
            // Continuing the example, 20 gives (20-5-5)×2.67 ≈ 26.7 and y = 200-80-26.7 → 93,
            // while 10 lands at y = 120. In PRECIP mode, a value p maps to diff p×40/105.
            float diff = curValue - minValue - 5;
            diff = diff * scaleFactor;

            float x = timeLabels.get(index).x;

            // Larger values give smaller y, since canvas y grows downward.
            Point point = new Point((int) x, (int) (viewHeight - padding - diff));
            points.add(point);


            String value = "";
            if (this.mode == GraphMode.FORECAST && model.temperature != null) {
                float temp = (float) model.temperature.getValue(tempUnit, tempUnit);
                value = (int) temp + "\u00ba";
            } else if (this.mode == GraphMode.WIND && model.windSpeed != null) {
                float speed = (float) model.windSpeed.getValue(speedUnit, speedUnit);
                // Single-digit speeds get a leading space so one- and two-digit labels take
                // similar width.
                if (speed < 10) {
                    value = " " + (int) speed;
                } else {
                    value = (int) speed + "";
                }
                model.windDirection.getDescription(directionUnit, directionUnit);
            } else if (model.precipitationProbability != null) {
                value += Math.round(model.precipitationProbability.getSourceValue()) + "%";
            }

            index++;
            TextLabel label = new TextLabel();
            label.x = point.x;
            // The value text sits one eighth of the height below its point; onDraw places the icon
            // relative to this label, not to the point.
            label.y = point.y + getMeasuredHeight() / 8;
            label.text = value;
            valueLabels.add(label);

            if (isSameHour(now, model.validBegin)) {
                int width = getMeasuredHeight() / 10;
                int height = getMeasuredHeight() / 15;
                Point dotPoint = new Point((int) label.x + width, (int) (label.y + height));
            }

            int iconId;
            // FORECAST picks the icon from each hour's weather code, with the night variant when
            // daylight is false. The other modes use one fixed code for every hour.
            if (this.mode == GraphMode.FORECAST) {
                iconId = ForecastResources.getWeatherIcon(model.weatherCodeValue, !model.daylight);
            } else {
                iconId = ForecastResources.getWeatherIcon(this.mode == GraphMode.WIND ? 9100 : 14, false);
            }

            this.iconIds.add(iconId);
        }
        // Reached only with a non-empty hourly list, which createAreaPath requires.
        this.path = createAreaPath();
    }

    public void setForecast(SunMoonData forecast, GraphMode gM) {
        this.forecast = forecast;
        this.mode = gM;
        this.updateData();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions and text sizes come from the measured size, so everything is recomputed when
        // the size changes.
        this.updateData();
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        paint.setColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        for (TextLabel label : this.timeLabels) {
            label.draw(canvas);
        }

        final Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        iconBounds.clear();
        // Icons are square, a quarter of the view height. Each one is decoded and scaled again on
        // every draw.
        int newIconSize = (int) (getMeasuredHeight() * 0.25);
        int iconIndex = 0;
        for (TextLabel label : this.valueLabels) {
            label.draw(canvas);

            // Same index as the value label, since updateData adds one icon id per value label.
            int iconId = iconIds.get(iconIndex);

            Bitmap bmpSmile = BitmapFactory.decodeResource(this.context.getResources(), iconId);
            bmpSmile = Bitmap.createScaledBitmap(bmpSmile, newIconSize, newIconSize, false);
            // The icon is shifted left by a quarter of its width and lifted by its full height
            // plus half its width above the label baseline.
            canvas.drawBitmap(bmpSmile, label.x - bmpSmile.getWidth() / 4, label.y - bmpSmile.getWidth() / 2 - bmpSmile.getHeight(), mPaint);

            // The stored position matches where the icon was just drawn, for the caption loop
            // below.
            IconBounds iconBound = new IconBounds(label.x - bmpSmile.getWidth() / 4, label.y - bmpSmile.getWidth() / 2 - bmpSmile.getHeight(), bmpSmile.getWidth(), bmpSmile.getHeight());

            iconBounds.add(iconBound);
            iconIndex++;

        }
        int index = 0;
        for (TextLabel label : this.captionLabels) {
            IconBounds iconBound = iconBounds.get(index);
            String text = label.text;
            float width = paint.measureText(text);// returns the width.

            // Each caption is placed 10 pixels above the icon with the same index, and its
            // position is recomputed on every draw.
            label.y = iconBound.y - 10;
            label.x = iconBound.x + (iconBound.width / 2) - (width * 2);
            label.draw(canvas);
            index++;
        }

    }

    /**
     * Text size is fixed when the label is created, so labels built in updateData take the height
     * measured at that time.
     */
    public class TextLabel {
        public float x;
        public float y;
        public String text;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int textSize;

        public TextLabel() {
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white));
            // One tenth of the enclosing view's measured height; this is 0 if a label is created
            // before measurement.
            textSize = getMeasuredHeight() / 10;
            paint.setTextSize(textSize);
        }

        public void draw(Canvas canvas) {
            canvas.drawText(this.text, x, y, paint);
        }
    }

    public class IconBounds {
        public float x;
        public float y;
        public int width;

        public IconBounds(float x, float y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
        }
    }
}
