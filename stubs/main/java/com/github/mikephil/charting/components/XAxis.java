/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.components;

/** The x axis; the stand-in draws no labels, so this setter does nothing. */
public class XAxis extends AxisBase {

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
