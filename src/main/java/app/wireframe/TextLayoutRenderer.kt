package app.wireframe

import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import app.wireframe.style.ColorStyle
import app.wireframe.util.TransparencyChecker
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/**
 * All calls share one recorder whose skeleton list is filled by drawing and emptied again within
 * each Spanned call.
 */
internal object TextLayoutRenderer {

    /**
     * [SkeletonRecorder] into which spanned layouts are drawn to record the skeletons of their glyph runs.
     * It is reused across calls.
     */
    private val recorder = SkeletonRecorder()

    /**
     * Collects up to [limit] rows of text skeletons from the provided layout.
     *
     * For [Spanned] text, the layout is drawn into a [SkeletonRecorder] and adjacent skeletons
     * with the same type and color are merged.
     *
     * For non-[Spanned] text, a single line-based layout rectangle is used per line.
     * Nothing is collected if the sampled text paint color is transparent ([TransparencyChecker.isTransparent]),
     * and lines are skipped if the text is blank (see [BlankTextChecker]).
     *
     * @param layout The layout to extract.
     * @param limit The maximum number of rows (lines) to include.
     * @param consumer Consumer that accepts each extracted text skeleton.
     */
    fun collectTextSkeletons(layout: Layout, limit: Int, consumer: SkeletonConsumer) {
        if (layout.text is Spanned) {
            // The recorder's collected skeletons are cleared after they have been consumed.
            layout.draw(recorder)

            // A skeleton starts a new row only when its top lies below the bottom of the last
            // counted row. Because this starts below any top, the first row is always counted.
            var rowCount = 0
            var previousRowBottom = Int.MIN_VALUE

            var index = 0
            while (index < recorder.skeletons.size) {
                val skeleton = recorder.skeletons[index]
                // Counts this skeleton plus every follower merged into it, so the index can skip
                // all of them at once.
                var skeletonCount = 1

                // Skip over the rest of the skeletons that follow this one by combining their bounds.
                while (
                    index + skeletonCount < recorder.skeletons.size &&
                    skeleton.type == recorder.skeletons[index + skeletonCount].type &&
                    skeleton.bounds.right == recorder.skeletons[index + skeletonCount].bounds.left &&
                    skeleton.color == recorder.skeletons[index + skeletonCount].color
                ) {
                    // Merging widens the first skeleton in place: runs spanning 0..10 and 10..25
                    // become 0..25. Only exactly touching edges with the same type and color
                    // merge.
                    skeleton.bounds.right = recorder.skeletons[index + skeletonCount].bounds.right
                    skeletonCount += 1
                }

                if (skeleton.bounds.top > previousRowBottom) {
                    // Stops before consuming the first skeleton of row limit + 1, so all later
                    // skeletons are dropped.
                    if (rowCount + 1 > limit) break

                    rowCount += 1
                    previousRowBottom = skeleton.bounds.bottom
                }

                // Skeletons that do not start a new row are consumed without counting against the
                // limit.
                consumer(skeleton)

                index += skeletonCount
            }

            // The recorder should always be reset after it completes to prevent duplicate skeleton generation.
            recorder.skeletons.clear()
        } else {
            // One color sampled from the layout paint is used for every line.
            val color = PaintHelpers.sampleColor(layout.paint)

            if (TransparencyChecker.isTransparent(color)) {
                return
            }

            // With 5 lines and a limit of 3, only lines 0 to 2 are visited. Blank lines still use
            // up rows.
            val lineRows = layout.lineCount.coerceAtMost(limit)

            for (line in 0 until lineRows) {
                if (!BlankTextChecker.isBlank(layout.text, layout.getLineStart(line), layout.getLineEnd(line))) {
                    val left = layout.getLineLeft(line).toInt()
                    val top = layout.getLineTop(line)
                    // The width comes from getLineMax, truncated to Int, so right is left plus the
                    // line's widest extent.
                    val right = left + layout.getLineMax(line).toInt()
                    val bottom = layout.getLineBottom(line)

                    val skeleton = Skeleton(Skeleton.Type.TEXT, ColorStyle(color), 0, Rect(left, top, right, bottom), null, null, false)

                    consumer(skeleton)
                }
            }
        }
    }

    /**
     * Collects skeletons for all text in the provided layout.
     *
     * @see [collectTextSkeletons]
     */
    fun collectAllTextSkeletons(layout: Layout, consumer: SkeletonConsumer) = collectTextSkeletons(layout, Int.MAX_VALUE, consumer)
}
