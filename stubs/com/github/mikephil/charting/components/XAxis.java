// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components): keeps the x axis settings.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        /**
         * Only BOTTOM is defined here; the library also has TOP, BOTH_SIDED and inside positions.
         */
        BOTTOM
    }

    private XAxisPosition position;
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }
}
