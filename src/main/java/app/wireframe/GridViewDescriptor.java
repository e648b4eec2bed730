/*
 * Ties ViewGroupDescriptor handling to the platform GridView, held as a class literal. Both the
 * class and getViewClass are final.
 */
package app.wireframe;

import android.widget.GridView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class GridViewDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = GridView.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
