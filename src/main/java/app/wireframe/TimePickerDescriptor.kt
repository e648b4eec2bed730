/*
 * Matches TimePicker views, keeps the inherited FrameLayout description and reports their type as
 * TIME_PICKER.
 */
package app.wireframe

import android.view.View
import android.widget.TimePicker
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

internal class TimePickerDescriptor : FrameLayoutDescriptor() {

    override val viewClass: Class<*> = TimePicker::class.java

    override fun viewType(view: View): Wireframe.Frame.Scene.Window.View.Type {
        return Wireframe.Frame.Scene.Window.View.Type.TIME_PICKER
    }

}
