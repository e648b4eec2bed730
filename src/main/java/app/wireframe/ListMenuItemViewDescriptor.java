/*
 * Narrows LinearLayoutDescriptor to the internal ListMenuItemView, which is looked up by name when
 * each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ListMenuItemViewDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.view.menu.ListMenuItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
