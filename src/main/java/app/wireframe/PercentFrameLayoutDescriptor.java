/*
 * Narrows FrameLayoutDescriptor to PercentFrameLayout, which is looked up by name through
 * ClassLoaders each time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class PercentFrameLayoutDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.percentlayout.widget.PercentFrameLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
