/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.components;

/** A part of the chart. The stand-in draws no labels, so these styling setters do nothing. */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
