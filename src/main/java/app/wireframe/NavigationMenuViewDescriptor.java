/*
 * Narrows MenuViewBaseDescriptor to the material NavigationMenuView, which is looked up by name
 * through ClassLoaders each time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class NavigationMenuViewDescriptor extends MenuViewBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
