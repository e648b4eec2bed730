/*
 * Narrows TextViewBaseDescriptor to the platform EditText. Several text-input descriptors build on
 * it.
 */
package app.wireframe;

import android.widget.EditText;

public class EditTextDescriptor extends TextViewBaseDescriptor {
    public final Class viewClass = EditText.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
