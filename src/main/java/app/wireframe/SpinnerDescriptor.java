/*
 * Ties ViewGroupDescriptor handling to the platform Spinner class literal. getViewClass stays
 * overridable, and AppCompatSpinnerDescriptor narrows it.
 */
package app.wireframe;

import android.widget.Spinner;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class SpinnerDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = Spinner.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
