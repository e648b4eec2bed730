/*
 * Narrows LinearLayoutDescriptor to the appcompat ButtonBarLayout, which is looked up by name each
 * time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ButtonBarLayoutDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.ButtonBarLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
