/*
 * Ties ViewGroupDescriptor handling to the material FlowLayout, looked up by name per instance.
 * getViewClass stays overridable, and ChipGroupDescriptor narrows it further.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class FlowLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.internal.FlowLayout");

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
