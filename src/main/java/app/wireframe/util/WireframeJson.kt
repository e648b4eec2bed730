/*
 * Serializes a Wireframe tree to org.json objects, top-down: wireframeToJson maps frames through
 * FrameToJson, frames map scenes, scenes map windows through WindowToJson, and windows and views
 * hand their skeletons and subviews to the imported mapper objects. Absent or default values
 * become null, and JSONObject.put drops a key given null, so such fields are left out rather than
 * written as null. Enums become fixed integer or string codes.
 */
package app.wireframe.util

import android.graphics.Rect
import app.wireframe.ForegroundSkeletonMapper
import app.wireframe.SkeletonFlagsMapper
import app.wireframe.SubviewMapper
import app.wireframe.WindowSkeletonMapper
import app.wireframe.WindowViewMapper
import extensions.toHexString
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns null for an empty list, so the caller's put omits the key instead of writing an empty
 * array.
 */
private fun <T> List<T>.toJsonArray(mapper: (T) -> Any?): JSONArray? {
    if (isEmpty()) return null
    return JSONArray(map(mapper))
}

/**
 * Writes position and size, not two corners: Rect(10, 20, 110, 70) gives x 10, y 20, w 100, h 50.
 */
private fun rectToJson(rect: Rect): JSONObject = JSONObject()
    .put("x", rect.left)
    .put("y", rect.top)
    .put("w", rect.width())
    .put("h", rect.height())

internal fun skeletonToJson(skeleton: Wireframe.Frame.Scene.Window.View.Skeleton): JSONObject = JSONObject()
    .put("type", when (skeleton.type) {
        Wireframe.Frame.Scene.Window.View.Skeleton.Type.GENERAL -> null
        Wireframe.Frame.Scene.Window.View.Skeleton.Type.TEXT -> "text"
    })
    .put("colors", skeleton.colorStyle.run {
        JSONArray().apply {
            for (y in 0 until height) {
                put(JSONArray().apply {
                    for (x in 0 until width) {
                        put(colorAt(y, x).toHexString())
                    }
                })
            }
        }
    })
    .put("radius", skeleton.radius.takeIf { it != 0 })
    .put("rect", rectToJson(skeleton.rect))
    .put("clipRect", skeleton.clipRect?.let { rectToJson(it) })
    .put("flags", skeleton.flags?.run {
        JSONObject()
            .put("shadow", when (shadow) {
                Wireframe.Frame.Scene.Window.View.Skeleton.Flags.Shadow.LIGHT -> "light"
                Wireframe.Frame.Scene.Window.View.Skeleton.Flags.Shadow.DARK -> "dark"
                null -> null
            })
    })

internal fun viewToJson(view: Wireframe.Frame.Scene.Window.View): JSONObject = JSONObject()
    .put("id", view.identifier)
    .put("name", view.name)
    .put("typename", view.typeName)
    .put("rect", rectToJson(view.rect))
    .put("type", when (view.type) {
        Wireframe.Frame.Scene.Window.View.Type.TEXT -> 1
        Wireframe.Frame.Scene.Window.View.Type.IMAGE -> 2
        Wireframe.Frame.Scene.Window.View.Type.AREA -> 3
        Wireframe.Frame.Scene.Window.View.Type.DIMMING -> 4
        Wireframe.Frame.Scene.Window.View.Type.VISUAL_EFFECT -> 5
        Wireframe.Frame.Scene.Window.View.Type.WEB_VIEW -> 6
        Wireframe.Frame.Scene.Window.View.Type.MAP -> 7
        Wireframe.Frame.Scene.Window.View.Type.TAP_BAR -> 8
        Wireframe.Frame.Scene.Window.View.Type.POPOVER -> 9
        Wireframe.Frame.Scene.Window.View.Type.DATE_PICKER -> 10
        Wireframe.Frame.Scene.Window.View.Type.TIME_PICKER -> 11
        Wireframe.Frame.Scene.Window.View.Type.PROGRESS -> 12
        Wireframe.Frame.Scene.Window.View.Type.SPINNING_WHEEL -> 13
        Wireframe.Frame.Scene.Window.View.Type.VIDEO -> 14
        Wireframe.Frame.Scene.Window.View.Type.SURFACE -> 15
        Wireframe.Frame.Scene.Window.View.Type.BUTTON -> 16
        Wireframe.Frame.Scene.Window.View.Type.SPINNER -> 17
        Wireframe.Frame.Scene.Window.View.Type.AD -> 18
        Wireframe.Frame.Scene.Window.View.Type.CHIP -> 19
        null -> null
    })
    .put("focus", view.isFocusable.takeIf { it })
    .put("offset", view.offset?.let { JSONObject().put("x", it.x).put("y", it.y) })
    .put("alpha", view.alpha.takeIf { it != 1f })
    .put("skeletons", view.skeletons?.toJsonArray(SkeletonFlagsMapper))
    .put("foregroundSkeletons", view.foregroundSkeletons?.toJsonArray(ForegroundSkeletonMapper))
    .put("subviews", view.subviews?.toJsonArray(SubviewMapper))

internal fun windowToJson(window: Wireframe.Frame.Scene.Window): JSONObject = JSONObject()
    .put("id", window.identifier)
    .put("rect", rectToJson(window.rect))
    .put("skeletons", window.skeletons?.toJsonArray(WindowSkeletonMapper))
    .put("subviews", window.subviews?.toJsonArray(WindowViewMapper))

internal fun sceneToJson(scene: Wireframe.Frame.Scene): JSONObject = JSONObject()
    .put("id", scene.identity)
    .put("time", scene.time)
    .put("rect", rectToJson(scene.rect))
    .put("orientation", scene.orientation?.run { when (this) {
        Wireframe.Frame.Scene.Orientation.PORTRAIT -> 0
        Wireframe.Frame.Scene.Orientation.PORTRAIT_REVERSED -> 1
        Wireframe.Frame.Scene.Orientation.LANDSCAPE -> 2
        Wireframe.Frame.Scene.Orientation.LANDSCAPE_REVERSED -> 3
    } })
    .put("type", when (scene.type) {
        Wireframe.Frame.Scene.Type.DEVICE -> 0
        Wireframe.Frame.Scene.Type.MIRRORED -> 1
        Wireframe.Frame.Scene.Type.CONNECTED -> 2
    })
    .put("windows", scene.windows.toJsonArray(WindowToJson))

internal fun frameToJson(frame: Wireframe.Frame): JSONObject = JSONObject()
    .put("scenes", frame.scenes.toJsonArray(SceneToJson))

/**
 * An empty frames list leaves only the version key.
 */
internal fun wireframeToJson(wireframe: Wireframe): JSONObject = JSONObject()
    .put("version", wireframe.version)
    .put("frames", wireframe.frames.toJsonArray(FrameToJson))
