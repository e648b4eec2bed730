/*
 * Narrows AppCompatRadioButtonDescriptor to MaterialRadioButton. Constructing it runs the
 * AppCompatRadioButton and MaterialRadioButton lookups and returns the second.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class MaterialRadioButtonDescriptor extends AppCompatRadioButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.radiobutton.MaterialRadioButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
