/*
 * Matches views of the AndroidViewHolder class looked up by name and always asks for TRAVERSE
 * extraction. If the lookup yields null, WireframeExtractor drops this descriptor when it next
 * re-sorts its list.
 */
package app.wireframe

import android.view.View
import app.wireframe.ext.ClassLoaders
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor

internal open class ComposeViewHolderDescriptor : ViewGroupDescriptor() { // AndroidViewHolder

    override val viewClass: Class<*>? =   ClassLoaders.findClass("androidx.compose.ui.viewinterop.AndroidViewHolder")

    override fun extractionMode(view: View): ViewDescriptor.ExtractionMode = ViewDescriptor.ExtractionMode.TRAVERSE
}
