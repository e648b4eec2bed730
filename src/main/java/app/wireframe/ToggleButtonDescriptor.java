/*
 * Narrows CompoundButtonDescriptor to the platform ToggleButton, held as a class literal.
 */
package app.wireframe;

import android.widget.ToggleButton;

public class ToggleButtonDescriptor extends CompoundButtonDescriptor {

    public final Class viewClass = ToggleButton.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
