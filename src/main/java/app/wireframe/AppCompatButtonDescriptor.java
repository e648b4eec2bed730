/*
 * Narrows ButtonBaseDescriptor to AppCompatButton. getViewClass stays overridable, and
 * MaterialButtonDescriptor overrides it further.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatButtonDescriptor extends ButtonBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatButton");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
