/*
 * Narrows ImageViewDescriptor to the material ShapeableImageView, which is looked up by name
 * through ClassLoaders each time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ShapeableImageViewDescriptor extends ImageViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.imageview.ShapeableImageView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
