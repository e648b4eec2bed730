/*
 * Ties ViewGroupDescriptor handling to the material BaselineLayout class. The class is looked up
 * by name through ClassLoaders whenever an instance is constructed and is returned by
 * getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class BaselineLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.internal.BaselineLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
