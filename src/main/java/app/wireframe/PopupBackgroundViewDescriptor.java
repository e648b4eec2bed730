/*
 * Narrows FrameLayoutDescriptor to the nested PopupWindow$PopupBackgroundView, which is looked up
 * by its binary name once per instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class PopupBackgroundViewDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.PopupWindow$PopupBackgroundView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
