/*
 * Ties ViewGroupDescriptor handling to the androidx SwipeRefreshLayout, looked up by name through
 * ClassLoaders each time an instance is constructed. CircleImageViewDescriptor covers the same
 * package's CircleImageView.
 */
package app.wireframe;

import app.reflect.ClassLoaders;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class SwipeRefreshLayoutDescriptor extends ViewGroupDescriptor {

    public final Class viewClass = ClassLoaders.loadClass("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
