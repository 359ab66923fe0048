// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet: the entries, the
// colours their slices take in turn, and whether each slice shows its value.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    /**
     * Empty here, so slices draw grey; the library's data set starts with one default colour.
     */
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
