/*
 * Narrows LinearLayoutDescriptor to com.android.internal.widget.AlertDialogLayout. This is
 * distinct from the appcompat AlertDialogLayout handled by AlertDialogLayoutDescriptor.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class InternalAlertDialogLayoutDescriptor extends LinearLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.widget.AlertDialogLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
