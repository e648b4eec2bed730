/*
 * Narrows FrameLayoutDescriptor to BottomNavigationItemView. The parent's FrameLayout class field
 * still exists but is hidden by this one.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class BottomNavigationItemViewDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.bottomnavigation.BottomNavigationItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
