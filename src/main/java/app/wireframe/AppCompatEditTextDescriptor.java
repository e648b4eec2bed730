/*
 * Narrows EditTextDescriptor to AppCompatEditText. Construction runs both this lookup and the
 * parent's class-literal initializer.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatEditTextDescriptor extends EditTextDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatEditText");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
