/*
 * Narrows TextViewBaseDescriptor to the internal NumericTextView, which is looked up by name when
 * each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class NumericTextViewDescriptor extends TextViewBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("com.android.internal.widget.NumericTextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
