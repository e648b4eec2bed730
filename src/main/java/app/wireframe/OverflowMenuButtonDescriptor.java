/*
 * Narrows ImageViewDescriptor to the nested ActionMenuPresenter$OverflowMenuButton, found by its
 * dollar-separated binary name once per instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class OverflowMenuButtonDescriptor extends ImageViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
