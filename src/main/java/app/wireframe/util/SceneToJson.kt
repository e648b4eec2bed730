/*
 * Wraps sceneToJson as a function object so scene lists map through toJsonArray.
 */
package app.wireframe.util

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import org.json.JSONObject

internal object SceneToJson : (Wireframe.Frame.Scene) -> JSONObject {
    override fun invoke(scene: Wireframe.Frame.Scene): JSONObject = sceneToJson(scene)
}
