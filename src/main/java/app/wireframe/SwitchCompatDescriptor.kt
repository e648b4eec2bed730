/*
 * Matches the SwitchCompat class, looked up by name, as a compound button. addSkeletons is final
 * and only delegates upward, so subclasses cannot override it.
 */
package app.wireframe

import android.view.View
import app.wireframe.ext.ClassLoaders
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

internal open class SwitchCompatDescriptor : CompoundButtonDescriptor() {

    override val viewClass: Class<*>? =  ClassLoaders.findClass("androidx.appcompat.widget.SwitchCompat")

    final override fun addSkeletons(
        view: View, result: MutableList<Wireframe.Frame.Scene.Window.View.Skeleton>
    ) {
        super.addSkeletons(view, result)
    }

}
