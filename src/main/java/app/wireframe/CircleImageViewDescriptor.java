/*
 * Narrows ImageViewBaseDescriptor to the swiperefreshlayout CircleImageView, which is looked up by
 * name once per constructed instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class CircleImageViewDescriptor extends ImageViewBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.swiperefreshlayout.widget.CircleImageView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
