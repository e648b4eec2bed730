/*
 * Links the CANVAS extraction mode to the framework's radial time picker. Each descriptor instance
 * resolves that class by name when it is constructed instead of referencing it directly.
 */
package app.wireframe

import android.view.View
import app.util.load
import com.cisco.android.instrumentation.recording.wireframe.descriptor.BaseViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode

/** Descriptor for `android.widget.RadialTimePickerView`, whose content is extracted from its canvas. */
internal class RadialTimePickerDescriptor : BaseViewDescriptor() {

    /**
     * Nullable result of the name lookup, which getIntendedClass returns as it is.
     */
    private val radialTimePickerClass: Class<*>? = load("android.widget.RadialTimePickerView")

    /**
     * The view's state is ignored here, so every matching picker gets this mode.
     */
    override fun getExtractionMode(view: View): ExtractionMode = ExtractionMode.CANVAS

    override fun getIntendedClass(): Class<*>? = radialTimePickerClass
}
