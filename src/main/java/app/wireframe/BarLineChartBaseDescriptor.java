/*
 * Narrows ChartBaseDescriptor to BarLineChartBase. BarChartDescriptor and
 * HorizontalBarChartDescriptor build on it, and each adds a lookup.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class BarLineChartBaseDescriptor extends ChartBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.github.mikephil.charting.charts.BarLineChartBase");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
