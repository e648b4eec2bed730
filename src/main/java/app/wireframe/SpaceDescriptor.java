/*
 * Ties ViewDescriptor handling to the platform Space class literal, using the plain view
 * descriptor rather than the group one.
 */
package app.wireframe;

import android.widget.Space;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor;

public final class SpaceDescriptor extends ViewDescriptor {

    public final Class viewClass = Space.class;

    @Override
    public final Class getViewClass() {
        return viewClass;
    }

}
