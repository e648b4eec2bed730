/*
 * Narrows FrameLayoutDescriptor to the nested PhoneWindow$DecorView under
 * com.android.internal.policy.impl, found by name. DecorViewDescriptor handles the top-level
 * DecorView.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class PhoneWindowDecorViewDescriptor extends FrameLayoutDescriptor {
    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.policy.impl.PhoneWindow$DecorView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
