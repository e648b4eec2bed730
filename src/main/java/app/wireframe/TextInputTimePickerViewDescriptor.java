/*
 * Narrows RelativeLayoutDescriptor to android.widget.TextInputTimePickerView, which is looked up
 * by name when each instance is constructed.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

public final class TextInputTimePickerViewDescriptor extends RelativeLayoutDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("android.widget.TextInputTimePickerView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
