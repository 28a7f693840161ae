/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.components;

/** The chart's description text; the stand-in draws none. */
public class Description extends ComponentBase {
}
