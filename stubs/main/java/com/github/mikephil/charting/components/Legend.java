/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.components;

/** The legend; the stand-in draws none, so its setters do nothing. */
public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {
    }
}
