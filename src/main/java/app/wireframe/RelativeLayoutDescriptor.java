/*
 * Ties ViewGroupDescriptor handling to the platform RelativeLayout class literal. getViewClass
 * stays overridable, and TextInputTimePickerViewDescriptor narrows it.
 */
package app.wireframe;

import android.widget.RelativeLayout;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class RelativeLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = RelativeLayout.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
