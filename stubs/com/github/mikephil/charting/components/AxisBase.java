// Stand-in for MPAndroidChart, which no registry here serves; not the real library: it draws nothing.
package com.github.mikephil.charting.components;

public class AxisBase {
    public void setEnabled(boolean enabled) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setGridColor(int color) {
    }
}
