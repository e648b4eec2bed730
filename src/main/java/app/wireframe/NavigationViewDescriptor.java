/*
 * Narrows ScrimInsetsFrameLayoutDescriptor to NavigationView. Construction runs the
 * ScrimInsetsFrameLayout and NavigationView lookups plus FrameLayout's class literal.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class NavigationViewDescriptor extends ScrimInsetsFrameLayoutDescriptor {
    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.navigation.NavigationView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
