/*
 * Ties ViewGroupDescriptor handling to the platform ListView class literal. The drop-down and
 * alert list descriptors extend it with lookups by name.
 */
package app.wireframe;

import android.widget.ListView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class ListViewDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ListView.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
