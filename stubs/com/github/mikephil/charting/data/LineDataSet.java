// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data): one line's entries, label and looks.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    private final List<Entry> yVals;
    private final String label;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private boolean drawCircles = true;
    private boolean drawCubic;
    private int color;
    private int circleColor;
    private int highLightColor;
    private boolean drawValues = true;
    private int valueTextColor;
    private float valueTextSize;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setLineWidth(float width) {
        // Stored as given, whereas the library clamps the width to 0.2–10 dp and converts it to
        // pixels.
        lineWidth = width;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setDrawCubic(boolean cubic) {
        drawCubic = cubic;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
