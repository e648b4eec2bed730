/*
 * Narrows AutoCompleteTextViewDescriptor to AppCompatAutoCompleteTextView. getViewClass stays
 * overridable, and SearchAutoCompleteDescriptor overrides it again.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatAutoCompleteTextViewDescriptor extends AutoCompleteTextViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatAutoCompleteTextView");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
