/*
 * Narrows AppCompatImageButtonDescriptor to CheckableImageButton. Construction also runs
 * AppCompatImageButtonDescriptor's lookup, whose field is hidden here.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class CheckableImageButtonDescriptor extends AppCompatImageButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.internal.CheckableImageButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
