// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): keeps a y axis' settings.
package com.github.mikephil.charting.components;

public class YAxis {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public enum AxisDependency {
        LEFT
    }

    private float textSize = 10f;
    private int labelCount = 6;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelCount(int count, boolean force) {
        // force is ignored here; in the library it makes the axis show exactly count labels.
        labelCount = count;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }
}
