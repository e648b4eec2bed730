/*
 * Ties ViewGroupDescriptor handling to ActionBarContextView, which is looked up by name through
 * ClassLoaders once per instance and returned by getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class ActionBarContextViewDescriptor extends ViewGroupDescriptor {
    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.ActionBarContextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
