/*
 * Narrows RatingBarBaseDescriptor to AppCompatRatingBar, which is looked up by name once per
 * constructed instance and returned by getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AppCompatRatingBarDescriptor extends RatingBarBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatRatingBar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
