// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// The data sets of a chart and the range of their values.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
    }

    /** Every entry that has a value, over all data sets. */
    protected List<Entry> allEntries() {
        List<Entry> entries = new ArrayList<>();
        for (T set : getDataSets()) {
            for (Entry entry : set.getEntries()) {
                if (!Float.isNaN(entry.getY())) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : allEntries()) {
            min = Math.min(min, entry.getX());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : allEntries()) {
            max = Math.max(max, entry.getX());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : allEntries()) {
            min = Math.min(min, entry.getY());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : allEntries()) {
            max = Math.max(max, entry.getY());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
