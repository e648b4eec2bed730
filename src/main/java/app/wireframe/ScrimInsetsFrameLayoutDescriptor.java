/*
 * Narrows FrameLayoutDescriptor to ScrimInsetsFrameLayout. getViewClass stays overridable, and
 * NavigationViewDescriptor overrides it again.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class ScrimInsetsFrameLayoutDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.internal.ScrimInsetsFrameLayout");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
