/*
 * Ties ViewDescriptor handling, not ViewGroupDescriptor, to android.widget.SimpleMonthView. The
 * class is looked up by name once per constructed instance and returned by getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor;

public final class SimpleMonthViewDescriptor extends ViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.SimpleMonthView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
