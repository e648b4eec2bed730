/*
 * Narrows BarChartDescriptor to HorizontalBarChart. Construction runs the BarLineChartBase,
 * BarChart and HorizontalBarChart lookups, and getViewClass returns the last.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class HorizontalBarChartDescriptor extends BarChartDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.github.mikephil.charting.charts.HorizontalBarChart");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
