// Stand-in for MPAndroidChart 2.x's PieDataSet: the slice entries and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet {

    private final ArrayList<Entry> entries;
    private int[] colors = {0xFF808080};

    /**
     * The label is dropped, unlike MPAndroidChart.
     */
    public PieDataSet(ArrayList<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public int[] getColors() {
        return colors;
    }
}
