/*
 * Narrows LinearLayoutDescriptor to the material SnackbarContentLayout. SnackbarLayoutDescriptor
 * covers the separate Snackbar$SnackbarLayout through FrameLayoutDescriptor.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class SnackbarContentLayoutDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.google.android.material.snackbar.SnackbarContentLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
