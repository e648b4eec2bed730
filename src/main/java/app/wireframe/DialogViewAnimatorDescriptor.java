/*
 * Narrows ViewAnimatorDescriptor to the internal DialogViewAnimator, looked up by name. The chain
 * continues through FrameLayoutDescriptor.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class DialogViewAnimatorDescriptor extends ViewAnimatorDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.widget.DialogViewAnimator");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
