/*
 * Narrows LinearLayoutCompatDescriptor to AlertDialogLayout. The parent's field keeps its own
 * lookup, hidden by this one.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AlertDialogLayoutDescriptor extends LinearLayoutCompatDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AlertDialogLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
