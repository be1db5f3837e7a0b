// Stand-in for MPAndroidChart, which no registry here serves; not the real library: it draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
