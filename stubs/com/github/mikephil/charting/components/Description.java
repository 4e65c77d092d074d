/* Stand-in for MPAndroidChart's Description (see charts/PieChart.java): the text drawn under the chart. */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
