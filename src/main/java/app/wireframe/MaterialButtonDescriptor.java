/*
 * Narrows AppCompatButtonDescriptor to MaterialButton. Construction runs both name lookups, and
 * getViewClass returns only this one.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class MaterialButtonDescriptor extends AppCompatButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.button.MaterialButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
