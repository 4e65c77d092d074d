/*
 * Draws a day-progress sun arc: a circle centred on the bottom edge, so only its upper half shows,
 * filled from the left in proportion to how much of the sunrise-to-sunset span has passed. A white
 * dashed outline surrounds it, with sunrise and sunset icons and times on either side.
 * setSunMoonData stores the data and triggers a redraw, and onDraw draws nothing until data is
 * set. Colours come from the shared ThemeSettings instance, and times follow the device's
 * 12/24-hour setting and the data's time zone.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.SunMoonData;
import unnamed.ThemeSettings;

public class SunMoonView extends View {

    public Paint paint;
    public SunMoonData sunMoonData;
    public String timeFormat;
    public Context context;

    public SunMoonView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public void refresh() {
        invalidate();
    }
    /**
     * Sets the Sun Moon data and redraws the view
     *
     * @param sunMoonData the data to display
     */
    public void setSunMoonData(SunMoonData sunMoonData) {
        this.sunMoonData = sunMoonData;
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(sunMoonData == null) return;
        float height = getMeasuredHeight();
        getMeasuredWidth();
        // Keeps the arc's top inside the view: with height 200 the radius is 180, so the circle's
        // top sits at y = 20.
        float radius = 0.9f * height;
        float startX = getMeasuredWidth() / 2;
        Date iniDate = sunMoonData.getSunEvents().riseTime;
        Date endDate = sunMoonData.getSunEvents().setTime;
        float fullWidth = radius * 2;
        // Length of daylight in milliseconds, or zero when either sun event time is missing.
        long diff = (iniDate != null && endDate != null) ? Math.abs(endDate.getTime() - iniDate.getTime()) : 0;
        // Times before sunrise give a negative last, which the last < 0 branch below turns into
        // an empty arc.
        long last = (iniDate != null) ? (new Date()).getTime() - iniDate.getTime() : 0;

        // Width of the filled part of the arc, proportional to the elapsed part of the day
        float clipWidth = fullWidth * (last/(float)diff);
        // Example: sunrise 06:00, sunset 18:00, now 12:00 gives last = 6 h and diff = 12 h, so
        // clipWidth is half of fullWidth. After sunset the ratio exceeds 1 and is capped at the
        // full arc.
        if(clipWidth > fullWidth) clipWidth = fullWidth;
        else if(last<0) clipWidth = 0;

        Paint p3 = new Paint();
        p3.setAntiAlias(true);
        p3.setColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
        p3.setStyle(Paint.Style.FILL);
        canvas.save();
        // Only the strip from the arc's left edge to clipWidth further right is painted. The
        // restore call afterwards drops this clip so the outline and labels draw over the whole
        // view.
        canvas.clipRect(startX - radius, 0, clipWidth + (startX - radius), height); // Clipping
        canvas.drawCircle(startX, height, radius, p3);
        canvas.restore();
        Paint p2 = new Paint();
        p2.setAntiAlias(true);
        p2.setColor(Color.WHITE);
        p2.setStyle(Paint.Style.STROKE);
        // Dashes are 5 px drawn and 10 px skipped.
        p2.setPathEffect(new DashPathEffect(new float[]{5,10}, 0));
        p2.setStrokeWidth(5);
        // Draw dash circle around
        canvas.drawCircle(startX, height, radius, p2);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        // Re-read on every draw, so a change to the device's 24-hour setting shows on the next
        // redraw. The 12-hour output is lowercased below, giving for example "6:05pm".
        timeFormat = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mma";
        SimpleDateFormat sdfSunriseTime = new SimpleDateFormat(timeFormat);
        sdfSunriseTime.setTimeZone(sunMoonData.timeZone);
        Bitmap icon1;
        Bitmap icon2;
        // Icons are 35% of the view height and are decoded and scaled again on each draw.
        int iconSize = (int)(getMeasuredHeight() * 0.35);
        icon1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sunrise), iconSize, iconSize, false);
        // Places the sunrise icon 20 px left of the arc, with its bottom 30 px above the view's
        // bottom edge.
        canvas.drawBitmap(icon1, startX - radius - icon1.getWidth() - 20, height - iconSize - 30, p);
        Paint p1 = new Paint();
        p1.setAntiAlias(true);
        p1.setColor(Color.WHITE);
        (sunMoonData.getSunEvents().riseTime != null ? new TimeLabel(startX - radius - icon1.getWidth() - 10, height, sdfSunriseTime.format(sunMoonData.getSunEvents().riseTime).toLowerCase()) : new TimeLabel(startX - radius - icon1.getWidth() - 10, height, "")).draw(canvas);
        icon2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sunset), iconSize, iconSize, false);
        // Mirrors the sunrise icon on the right side, 20 px past the arc's right edge.
        canvas.drawBitmap(icon2, startX + radius + 20, height - iconSize - 30, p);
        (sunMoonData.getSunEvents().setTime != null ? new TimeLabel(startX + radius + 30, height-10, sdfSunriseTime.format(sunMoonData.getSunEvents().setTime).toLowerCase()) : new TimeLabel(startX + radius + 30, height-10, "")).draw(canvas);
    }

    /**
     * Is an inner class because setupPaint reads the enclosing view's resources and measured
     * height. Text size is one tenth of that height, so a label built before measurement gets size
     * 0.
     */
    public class TimeLabel
    {
        public Paint paint;
        public float posX;
        public float posY;
        public String text;

        public TimeLabel(float posX, float posY, String text)
        {
            setupPaint();
            this.posX = posX;
            this.posY = posY;
            this.text = text;
        }

        public final void setupPaint()
        {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(SunMoonView.this.getResources().getColor(R.color.white));
            int textSize =  SunMoonView.this.getMeasuredHeight()/10;
            paint.setTextSize(textSize);
        }

        public void draw(Canvas canvas)
        {
            // posY is the text baseline, so the sunrise time sits on the view's bottom edge and
            // the sunset time 10 px above it.
            canvas.drawText(text, posX, posY, paint);
        }
    }
}
