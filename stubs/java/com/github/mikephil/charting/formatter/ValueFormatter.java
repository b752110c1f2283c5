// Stand-in for MPAndroidChart 2.x's ValueFormatter: turns a slice value into its label.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
