/*
 * Narrows FrameLayoutDescriptor to the nested PopupWindow$PopupViewContainer, which is looked up
 * by its binary name once per instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class PopupViewContainerDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.PopupWindow$PopupViewContainer");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
