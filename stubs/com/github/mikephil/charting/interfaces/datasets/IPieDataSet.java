/* Stand-in for MPAndroidChart's IPieDataSet (see charts/PieChart.java). */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface IPieDataSet {
    List<PieEntry> getEntries();

    List<Integer> getColors();

    float getSliceSpace();
}
