/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.components;

/** A y axis: its range is the one the line is drawn against. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    private float axisMinimum = 0f, axisMaximum = 100f;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
