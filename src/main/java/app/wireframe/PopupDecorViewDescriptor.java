/*
 * Narrows FrameLayoutDescriptor to the nested PopupWindow$PopupDecorView, which is looked up by
 * its binary name once per instance.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class PopupDecorViewDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.PopupWindow$PopupDecorView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
