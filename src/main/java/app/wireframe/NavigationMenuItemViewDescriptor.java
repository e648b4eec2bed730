/*
 * Narrows LinearLayoutCompatDescriptor to NavigationMenuItemView.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class NavigationMenuItemViewDescriptor extends LinearLayoutCompatDescriptor {

    public final Class viewClass;

    {
        // The result of this lookup is not kept.
        ClassLoaders.loadClass("com.google.android.material.internal.ForegroundLinearLayout");
        // The blank final viewClass must be assigned in this initializer, and this assignment runs
        // after the ForegroundLinearLayout lookup above.
        viewClass = ClassLoaders.loadClass("com.google.android.material.internal.NavigationMenuItemView");
    }

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
