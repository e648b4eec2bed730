/*
 * Narrows AppCompatAutoCompleteTextViewDescriptor to the nested SearchView$SearchAutoComplete,
 * found by its binary name. The whole text-view chain initializes first.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class SearchAutoCompleteDescriptor extends AppCompatAutoCompleteTextViewDescriptor {


    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.SearchView$SearchAutoComplete");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
