/*
 * Cuts a time range out of recorded frames, rebasing scene times to the range start, and builds a
 * placeholder frame for a rect. sliceWireframe reads only each frame's first scene, so every frame
 * needs at least one scene, and it expects frames in ascending time because it stops at the first
 * one past endTime.
 */
package app.wireframe.util

import android.graphics.Rect
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import java.util.LinkedList
import colors.ColorStyle

internal fun Wireframe.Companion.sliceWireframe(
    frames: List<Wireframe.Frame>,
    startTime: Long = 0L,
    endTime: Long = Long.MAX_VALUE,
    padEnds: Boolean = true,
): Wireframe {
    require(startTime <= endTime) {
        "Argument startTime '$startTime' can not be higher than endTime '$endTime'"
    }

    // A LinkedList lets padding frames be added at the front.
    val resultFrames = LinkedList<Wireframe.Frame>()

    for (frame in frames) {
        val scene = frame.scenes.first()
        if (scene.time < startTime) continue

        if (scene.time > endTime) break

        // Only the first scene survives, shifted so startTime becomes 0.
        val rebaseScene = scene.copy(
            time = scene.time - startTime
        )
        resultFrames.add(
            Wireframe.Frame(scenes = listOf(rebaseScene))
        )
    }

    // With nothing inside the range, the last frame at or before startTime is reused at time 0, so
    // the slice still shows the state current when the range began.
    if (resultFrames.isEmpty()) {
        val closestScene = frames
            .findLast { frame: Wireframe.Frame -> frame.scenes.first().time <= startTime }
            ?.scenes?.first()

        if (closestScene != null) {
            resultFrames.addFirst(
                Wireframe.Frame(
                    scenes = listOf(
                        element = Wireframe.Frame.Scene(
                            identity = closestScene.identity,
                            time = 0L,
                            rect = closestScene.rect,
                            orientation = closestScene.orientation,
                            type = closestScene.type,
                            windows = closestScene.windows,
                        )
                    )
                )
            )
        }
    }

    // Padding pins the slice to both range ends: frames at 100, 250 and 400 sliced to 200..350
    // keep only 250 as 50; the frame at 100 is prepended at 0 and a copy of the 50 frame is
    // appended at 150, giving 0, 50, 150.
    if (padEnds && resultFrames.isNotEmpty()) {
        val firstScene = resultFrames.first().scenes.first()
        val lastScene = resultFrames.last().scenes.first()

        if (firstScene.time != 0L) {
            val closestScene = frames
                .findLast { frame: Wireframe.Frame -> frame.scenes.first().time <= startTime }
                ?.scenes?.first()

            val paddedScene = (closestScene ?: firstScene).copy(time = 0L)
            resultFrames.addFirst(
                Wireframe.Frame(scenes = listOf(paddedScene))
            )
        }

        // With the default endTime and startTime 0 this is Long.MAX_VALUE, so the appended copy
        // sits at that time.
        val rangeEndTime = endTime - startTime
        if (lastScene.time != rangeEndTime) {
            val paddedScene = lastScene.copy(time = rangeEndTime)
            resultFrames.add(
                Wireframe.Frame(scenes = listOf(paddedScene))
            )
        }
    }

    return Wireframe(frames = resultFrames)
}

/**
 * Builds a device frame with one scene and one window whose only content is a single general
 * skeleton filling rect in one flat color and marked unknown.
 */
internal fun Wireframe.Frame.Companion.createFrame(
    rect: Rect,
    time: Long,
) = Wireframe.Frame(
    scenes = listOf(
        Wireframe.Frame.Scene(
            identity = "",
            time = time,
            rect = rect,
            orientation = null,
            type = Wireframe.Frame.Scene.Type.DEVICE,
            windows = listOf(
                Wireframe.Frame.Scene.Window(
                    identity = "",
                    rect = rect,
                    skeletons = listOf(
                        Wireframe.Frame.Scene.Window.View.Skeleton(
                            type = Wireframe.Frame.Scene.Window.View.Skeleton.Type.GENERAL,
                            colorStyle = ColorStyle(color = 0xff7c8697.toInt()),
                            radius = 0,
                            rect = rect,
                            clipRect = null,
                            flags = null,
                            isUnknown = true,
                        )
                    ),
                    subviews = null,
                    viewControllerName = "",
                )
            ),
        )
    )
)
