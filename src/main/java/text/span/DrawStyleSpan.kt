package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import graphics.PathEffectMapper

/**
 * A [CharacterStyle] that applies [DrawStyle]-driven fill or stroke to text during drawing.
 *
 * @param drawStyle Captured fill/stroke; applied in [updateDrawState].
 */
internal class DrawStyleSpan(
    private val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    /**
     * Applies [drawStyle] to [paint] (native `Paint.Style`, stroke width, effects).
     *
     * @param paint Text paint mutated in place.
     */
    override fun updateDrawState(paint: TextPaint?) {
        // Nothing to style without a paint.
        paint ?: return

        when (drawStyle) {
            // Only the style changes; stroke settings and path effect already on the paint are
            // left as they were.
            Fill -> {
                paint.style = Paint.Style.FILL
            }

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.strokeWidth
                paint.strokeMiter = drawStyle.miter
                paint.strokeJoin = drawStyle.join.toPaintJoin()
                paint.strokeCap = drawStyle.cap.toPaintCap()
                // A null path effect clears any effect set on this paint earlier.
                paint.pathEffect = drawStyle.pathEffect?.let { composePathEffect ->
                    PathEffectMapper.toAndroid(composePathEffect)
                }
            }
        }
    }
}
