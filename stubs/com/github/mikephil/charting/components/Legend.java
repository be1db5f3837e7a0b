// Stand-in for MPAndroidChart, which no registry here serves; not the real library: it draws nothing.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public void setCustom(List<LegendEntry> entries) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }
}
