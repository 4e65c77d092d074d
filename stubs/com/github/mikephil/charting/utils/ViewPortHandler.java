/* Stand-in for MPAndroidChart's ViewPortHandler (see charts/PieChart.java): named by IValueFormatter only. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
