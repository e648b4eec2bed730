/*
 * Narrows DropDownListViewDescriptor to the appcompat nested class
 * MenuPopupWindow$MenuDropDownListView. MenuDropDownListViewDescriptor covers the android.widget
 * counterpart.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AppCompatMenuDropDownListViewDescriptor extends DropDownListViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
