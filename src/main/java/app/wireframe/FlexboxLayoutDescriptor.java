/*
 * Ties ViewGroupDescriptor handling to FlexboxLayout, which is looked up by name through
 * ClassLoaders whenever an instance is built. getViewClass returns that result without further
 * checks.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class FlexboxLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.flexbox.FlexboxLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
