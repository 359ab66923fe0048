// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData: holds the one data set
// a pie chart draws.
package com.github.mikephil.charting.data;

public class PieData {
    public final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
