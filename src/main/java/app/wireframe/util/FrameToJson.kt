/*
 * Wraps frameToJson as a function object so frame lists map through toJsonArray.
 */
package app.wireframe.util

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import org.json.JSONObject

internal object FrameToJson : (Wireframe.Frame) -> JSONObject {
    override fun invoke(frame: Wireframe.Frame): JSONObject = frameToJson(frame)
}
