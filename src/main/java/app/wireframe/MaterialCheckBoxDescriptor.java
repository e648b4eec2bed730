/*
 * Narrows AppCompatCheckBoxDescriptor to MaterialCheckBox. Constructing it runs the
 * AppCompatCheckBox and MaterialCheckBox lookups plus CheckBoxDescriptor's class literal.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class MaterialCheckBoxDescriptor extends AppCompatCheckBoxDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.checkbox.MaterialCheckBox");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
