/*
 * Narrows DropDownListViewDescriptor to android.widget.MenuPopupWindow$MenuDropDownListView, the
 * platform nested class, found by its dollar-separated binary name.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class MenuDropDownListViewDescriptor extends DropDownListViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
