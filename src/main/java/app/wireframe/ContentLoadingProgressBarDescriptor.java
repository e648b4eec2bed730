/*
 * Narrows ProgressBarBaseDescriptor to ContentLoadingProgressBar from androidx.core. The class is
 * looked up by name through ClassLoaders each time an instance is built.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class ContentLoadingProgressBarDescriptor extends ProgressBarBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.core.widget.ContentLoadingProgressBar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
