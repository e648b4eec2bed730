/*
 * Narrows EditTextDescriptor to the platform AutoCompleteTextView, referenced as a class literal
 * rather than by name.
 */
package app.wireframe;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewDescriptor extends EditTextDescriptor {

    public final Class viewClass = AutoCompleteTextView.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
