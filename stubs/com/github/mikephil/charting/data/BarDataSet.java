// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// A series of bars; stacked bars take their segment colors by stack index.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
