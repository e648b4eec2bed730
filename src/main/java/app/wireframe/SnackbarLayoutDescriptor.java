/*
 * Narrows FrameLayoutDescriptor to the nested Snackbar$SnackbarLayout, found by its
 * dollar-separated binary name each time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class SnackbarLayoutDescriptor extends FrameLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.snackbar.Snackbar$SnackbarLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
