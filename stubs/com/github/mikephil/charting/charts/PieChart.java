/*
 * Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart is not served by Maven
 * Central). Only the members the forecast SDK calls, with the library's names: it draws the values
 * of its data set as a ring of slices in the data set's colours, around a hole of the given radius
 * (a percentage of the chart's radius) and colour, with the labels the value formatter gives and
 * the description under it. The legend is kept on or off but never drawn (the SDK switches it off).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {
    private PieData data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private boolean touchEnabled = true;
    private float holeRadius = 50f;
    private int holeColor = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where MPAndroidChart writes its no-data text.
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getEntries()) total += entry.getY();
        if (total <= 0) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = 270;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = 360 * entry.getY() / total;
            paint.setColor(set.getColors().isEmpty() ? 0xFF888888 : set.getColors().get(i % set.getColors().size()));
            // The slice space is left between slices, in degrees of the ring.
            canvas.drawArc(oval, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            if (data.getValueFormatter() != null) {
                String label = data.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, null);
                if (!label.isEmpty()) {
                    double mid = Math.toRadians(start + sweep / 2);
                    float r = radius * (1 + holeRadius / 100f) / 2;
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawText(label, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), paint);
                }
            }
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        // Drawn at the bottom left here. MPAndroidChart places the description at the bottom right
        // by default.
        if (!description.getText().isEmpty()) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(description.getText(), 0, getHeight() - paint.getTextSize(), paint);
        }
    }
}
