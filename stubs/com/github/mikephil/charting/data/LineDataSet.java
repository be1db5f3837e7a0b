// Stand-in for MPAndroidChart, which no registry here serves; not the real library: it draws nothing.
// A data set keeps its entries; its looks are not kept.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> values;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setColors(int[] colors) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setCircleHoleRadius(float radius) {
    }

    public void setLineWidth(float width) {
    }
}
