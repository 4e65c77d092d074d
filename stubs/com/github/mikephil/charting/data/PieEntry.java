/* Stand-in for MPAndroidChart's PieEntry (see charts/PieChart.java): one slice's value. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(value);
    }
}
