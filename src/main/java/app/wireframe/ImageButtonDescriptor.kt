/*
 * Matches ImageButton views with the parent image-view description and reports their type as
 * BUTTON. Being final, that type cannot be changed by subclasses.
 */
package app.wireframe

import android.view.View
import android.widget.ImageButton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

internal open class ImageButtonDescriptor : ImageViewBaseDescriptor() {

    override val viewClass: Class<*> = ImageButton::class.java

    final override fun viewType(view: View): Wireframe.Frame.Scene.Window.View.Type {
        return Wireframe.Frame.Scene.Window.View.Type.BUTTON
    }
}
