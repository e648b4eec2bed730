/*
 * Narrows AppCompatTextViewDescriptor to DialogTitle. Building it also runs the parent's
 * AppCompatTextView lookup, which this field hides.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class DialogTitleDescriptor extends AppCompatTextViewDescriptor {


    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.DialogTitle");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
