// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): the slices' values, label and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<Entry> yVals;
    private final String label;
    private float sliceSpace;
    private int[] colors = new int[0];

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
