/*
 * Narrows CompoundButtonDescriptor to the platform RadioButton. The AppCompat and Material radio
 * descriptors build on it.
 */
package app.wireframe;

import android.widget.RadioButton;

public class RadioButtonDescriptor extends CompoundButtonDescriptor {

    public final Class viewClass = RadioButton.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
