/*
 * Wraps windowToJson as a function object so a scene's window list maps through toJsonArray.
 */
package app.wireframe.util

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import org.json.JSONObject

internal object WindowToJson : (Wireframe.Frame.Scene.Window) -> JSONObject {
    override fun invoke(window: Wireframe.Frame.Scene.Window): JSONObject = windowToJson(window)
}
