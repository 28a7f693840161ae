/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.highlight;

/** A selected point; the stand-in has no touch selection, so none is ever made. */
public class Highlight {
}
