/*
 * Narrows CheckedTextViewDescriptor to AppCompatCheckedTextView, which is looked up by name
 * through ClassLoaders each time an instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AppCompatCheckedTextViewDescriptor extends CheckedTextViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatCheckedTextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
