/*
 * Narrows DrawerLayoutBaseDescriptor to FixedDrawerLayout, which is looked up by name through
 * ClassLoaders when each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class FixedDrawerLayoutDescriptor extends DrawerLayoutBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.drawerlayout.widget.FixedDrawerLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
