/*
 * Narrows FrameLayoutDescriptor to the platform ViewAnimator. DialogViewAnimatorDescriptor builds
 * on it.
 */
package app.wireframe;

import android.widget.ViewAnimator;

public class ViewAnimatorDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ViewAnimator.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
