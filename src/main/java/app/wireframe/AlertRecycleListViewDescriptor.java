/*
 * Narrows ListViewDescriptor to the nested class AlertController$RecycleListView, found by its
 * binary name with a dollar-sign separator.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AlertRecycleListViewDescriptor extends ListViewDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.app.AlertController$RecycleListView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
