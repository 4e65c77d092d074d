/* Stand-in for MPAndroidChart's PieDataSet (see charts/PieChart.java): slices, their colours and spacing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Stored unclamped, unlike MPAndroidChart, which limits it to 0–20 dp and converts it to
     * pixels.
     */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public List<PieEntry> getEntries() {
        return entries;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }
}
