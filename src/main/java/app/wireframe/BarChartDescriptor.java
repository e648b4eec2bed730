/*
 * Narrows BarLineChartBaseDescriptor to the charting BarChart. HorizontalBarChartDescriptor
 * extends this class and overrides getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class BarChartDescriptor extends BarLineChartBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.github.mikephil.charting.charts.BarChart");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
