/*
 * Narrows SpinnerDescriptor to AppCompatSpinner, which is looked up by name through ClassLoaders
 * when each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AppCompatSpinnerDescriptor extends SpinnerDescriptor {


    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatSpinner");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
