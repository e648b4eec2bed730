/*
 * Ties ViewGroupDescriptor handling to com.android.internal.policy.DecorView, looked up by name.
 * PhoneWindowDecorViewDescriptor covers the nested PhoneWindow$DecorView name through
 * FrameLayoutDescriptor.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class DecorViewDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.policy.DecorView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
