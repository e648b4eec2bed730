/*
 * Ties ViewGroupDescriptor handling to the platform FrameLayout class literal. Many descriptors
 * here extend it and replace getViewClass with their own.
 */
package app.wireframe;

import android.widget.FrameLayout;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class FrameLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = FrameLayout.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
