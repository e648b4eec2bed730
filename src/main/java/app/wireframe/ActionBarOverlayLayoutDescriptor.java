/*
 * Ties ViewGroupDescriptor handling to ActionBarOverlayLayout. The class is looked up by name
 * through ClassLoaders when each instance is built, and getViewClass returns it.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class ActionBarOverlayLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.ActionBarOverlayLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
