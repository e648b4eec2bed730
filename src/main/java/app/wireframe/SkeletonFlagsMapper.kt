/*
 * Exposes skeletonToJson as a stateless function object that can be passed wherever a (Skeleton)
 * -> Any? is expected.
 */
package app.wireframe

import app.wireframe.util.skeletonToJson
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/** Maps a [Skeleton] with [skeletonToJson]. */
internal object SkeletonFlagsMapper : (Skeleton) -> Any? {

    override fun invoke(skeleton: Skeleton): Any? = skeletonToJson(skeleton)
}
