/*
 * Narrows ImageButtonDescriptor to AppCompatImageButton. CheckableImageButtonDescriptor extends
 * it, so constructing that class runs both lookups.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatImageButtonDescriptor extends ImageButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatImageButton");

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
