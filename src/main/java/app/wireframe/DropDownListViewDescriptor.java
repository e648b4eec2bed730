/*
 * Narrows ListViewDescriptor to the appcompat DropDownListView. Both menu drop-down descriptors
 * extend it with their own lookups.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class DropDownListViewDescriptor extends ListViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.DropDownListView");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
