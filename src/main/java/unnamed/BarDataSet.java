/*
 * Holds the label, points, two color values and sizes for one bar series. The constructor copies
 * the points into a point list and a legend-entry list, and fills a null lower color, upper color
 * or width with defaults. Every other method is a getter that returns the stored value, and the
 * lists come back live rather than as copies.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BarDataSet extends LabeledDataSet {
    public final String label;
    public final List<DataPoint> points = new ArrayList<>();
    public final int width;
    public final int height;
    public final int upperBound;
    public final int lowerBound;
    public final int upperLimit;
    public final List<LegendEntry> legendEntries = new ArrayList<>();
    /**
     * Color.rgb packs these into ARGB ints, and they serve only as fallbacks for a null lower or
     * upper argument.
     */
    public static final int BLUE_COLOR = Color.rgb(12, 174, 206);
    public static final int GRAY_COLOR = Color.rgb(204, 204, 204);
    public static final int DEFAULT_LOWER_COLOR = GRAY_COLOR;
    public static final int DEFAULT_UPPER_COLOR = BLUE_COLOR;

    public BarDataSet(String label, List<DataPoint> points, Integer lower, Integer upper, Integer width,
                      int height, int upperBound, boolean isPositive){
        this.label = label;
        int index = 0;
        // The size is read once, so exactly the points present at construction are copied. Each
        // DataPoint goes into both lists, and later changes to the caller's list do not reach this
        // object.
        for (int size = points.size(); index < size; index++) {
            DataPoint dataPoint = points.get(index);
            this.points.add(dataPoint);
            this.legendEntries.add(dataPoint);
        }
        // lowerBound keeps the lower color, defaulting to gray, and upperLimit keeps the upper
        // color, defaulting to blue. upperBound instead holds the separate int argument, and a
        // null width becomes 12.
        this.lowerBound = lower != null ? lower : DEFAULT_LOWER_COLOR;
        this.upperLimit = upper != null ? upper : DEFAULT_UPPER_COLOR;
        this.width = width != null ? width : 12;
        this.height = height;
        this.upperBound = upperBound;

    }

    public final List<DataPoint> getPoints() {
        return this.points;
    }

    @Override
    public final List<LegendEntry> getLegendEntries() {
        return this.legendEntries;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    public final int getLowerBound() {
        return this.lowerBound;
    }

    public final int getUpperBound() {
        return this.upperBound;
    }

    public final int getUpperLimit() {
        return this.upperLimit;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

}
