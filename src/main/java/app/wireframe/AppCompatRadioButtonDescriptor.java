/*
 * Narrows RadioButtonDescriptor to AppCompatRadioButton. MaterialRadioButtonDescriptor extends it
 * and returns its own class instead.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatRadioButtonDescriptor extends RadioButtonDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatRadioButton");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
