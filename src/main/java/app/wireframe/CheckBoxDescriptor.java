/*
 * Narrows CompoundButtonDescriptor to the platform CheckBox, held as a class literal.
 */
package app.wireframe;

import android.widget.CheckBox;

public class CheckBoxDescriptor extends CompoundButtonDescriptor {

    public final Class viewClass = CheckBox.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
