/*
 * Ties ViewGroupDescriptor handling to LinearLayoutCompat, looked up by name per instance.
 * getViewClass stays overridable, and the action menu, alert dialog, search and navigation
 * descriptors narrow it.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public class LinearLayoutCompatDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.appcompat.widget.LinearLayoutCompat");

    @Override
    public Class getViewClass() {
        return viewClass;
    }

}
