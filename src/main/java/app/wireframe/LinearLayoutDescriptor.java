/*
 * Ties ViewGroupDescriptor handling to the platform LinearLayout class literal. Table, radio
 * group, tab, snackbar and other descriptors extend it.
 */
package app.wireframe;

import android.widget.LinearLayout;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class LinearLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = LinearLayout.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
