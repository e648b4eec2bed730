/*
 * Narrows TextViewBaseDescriptor to AppCompatTextView. ActionMenuItemViewDescriptor and
 * DialogTitleDescriptor extend it and override getViewClass.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public class AppCompatTextViewDescriptor extends TextViewBaseDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.AppCompatTextView");

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
