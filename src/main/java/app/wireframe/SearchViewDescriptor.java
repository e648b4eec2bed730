/*
 * Narrows LinearLayoutCompatDescriptor to the appcompat SearchView, which is looked up by name
 * when each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class SearchViewDescriptor extends LinearLayoutCompatDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.SearchView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
