/*
 * Narrows CheckBoxDescriptor to AppCompatCheckBox. MaterialCheckBoxDescriptor extends it and
 * overrides getViewClass again.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatCheckBoxDescriptor extends CheckBoxDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatCheckBox");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
