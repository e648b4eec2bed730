/*
 * Narrows ImageButtonDescriptor to the material FloatingActionButton. The class is looked up by
 * name once per constructed instance and returned by getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class FloatingActionButtonDescriptor extends ImageButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.floatingactionbutton.FloatingActionButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
