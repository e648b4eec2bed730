/*
 * Narrows TextViewBaseDescriptor to the platform CheckedTextView.
 * AppCompatCheckedTextViewDescriptor overrides getViewClass on top of it.
 */
package app.wireframe;

import android.widget.CheckedTextView;

public class CheckedTextViewDescriptor extends TextViewBaseDescriptor {

    public final Class viewClass = CheckedTextView.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
