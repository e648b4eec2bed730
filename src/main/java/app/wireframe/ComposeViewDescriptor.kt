/*
 * Links the TRAVERSE extraction mode to Compose's view-interop holder class, which each descriptor
 * instance resolves by name when it is constructed.
 */
package app.wireframe

import android.view.View
import app.util.load
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode

/**
 * Descriptor for Compose's `ViewFactoryHolder`, whose children are traversed.
 */
internal class ComposeViewDescriptor : ComposeViewHolderDescriptor() {

    /**
     * Nullable result of the name lookup, which getIntendedClass hands back unchanged.
     */
    private val viewFactoryHolderClass: Class<*>? = load("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    /**
     * The view argument is not consulted, so every matching holder gets the same mode.
     */
    override fun getExtractionMode(view: View): ExtractionMode = ExtractionMode.TRAVERSE

    override fun getIntendedClass(): Class<*>? = viewFactoryHolderClass
}
