/* Stand-in for the chart library, which no registry here serves: only what MainActivity calls. */
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {

    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
