// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): keeps the legend settings.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    /**
     * Only RIGHT_OF_CHART exists here; MPAndroidChart's enum has more positions, such as
     * BELOW_CHART_LEFT.
     */
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private float textSize = 10f;
    private float formSize = 8f;
    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
