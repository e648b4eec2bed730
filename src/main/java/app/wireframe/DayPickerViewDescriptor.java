/*
 * Ties ViewGroupDescriptor handling to android.widget.DayPickerView. The class is found by name
 * instead of by class literal, once per constructed instance, and getViewClass returns it.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class DayPickerViewDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.DayPickerView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
