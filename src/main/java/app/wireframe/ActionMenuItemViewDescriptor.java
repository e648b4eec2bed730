/*
 * Narrows AppCompatTextViewDescriptor to ActionMenuItemView. This viewClass hides the parent's
 * field, whose own lookup still runs at construction.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ActionMenuItemViewDescriptor extends AppCompatTextViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.view.menu.ActionMenuItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
