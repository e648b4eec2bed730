/*
 * Narrows SeekBarDescriptor to AppCompatSeekBar. Building it also runs SeekBarDescriptor's
 * initializer, whose field this one hides.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class AppCompatSeekBarDescriptor extends SeekBarDescriptor {


    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatSeekBar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
