package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, not served here): a vertical
 * axis on the left or right side of the chart, with its grid lines across the chart.
 */
public class YAxis extends AxisBase {
}
