// Stand-in for MPAndroidChart, which no registry here serves; not the real library: it draws nothing.
// An entry is Serializable, since the app bakes lists of them.
package com.github.mikephil.charting.data;

import java.io.Serializable;

/**
 * Serializable only here. The library's Entry is Parcelable instead.
 */
public class Entry implements Serializable {
    private final float x;
    private final float y;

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
