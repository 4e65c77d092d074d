/* Stand-in for MPAndroidChart's ChartData (see charts/PieChart.java): data sets and their value formatter. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public abstract class ChartData<T> {
    private IValueFormatter valueFormatter;

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
