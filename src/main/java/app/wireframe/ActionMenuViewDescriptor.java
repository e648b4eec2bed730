/*
 * Narrows LinearLayoutCompatDescriptor to ActionMenuView, a class looked up by name when each
 * instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ActionMenuViewDescriptor extends LinearLayoutCompatDescriptor {
    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.ActionMenuView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
