/*
 * Ties ViewGroupDescriptor handling to the Compose material RippleContainer. The class is looked
 * up by name through ClassLoaders each time an instance is constructed and is returned by
 * getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class RippleContainerDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.compose.material.ripple.RippleContainer");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
