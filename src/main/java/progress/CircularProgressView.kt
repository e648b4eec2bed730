/*
 * Draws a circular progress ring on a canvas: a full background ring, a progress arc that starts
 * at the top and sweeps clockwise, and a small white dot at the arc's end. The public composable
 * animates the incoming progress and hands that animated value to the private drawing routine on
 * every frame. The ring is sized from the smaller side of the canvas and centred in it.
 */
package progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.StrokeCap
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
public fun CircularProgressView(
    progress: Float,
    backgroundColor: Color,
    progressColor: Color,
    strokeWidth: Dp,
    modifier: Modifier = androidx.compose.ui.Modifier,
) {
    // Changes to progress are eased over several frames rather than jumping, so the arc and dot
    // glide to the new value.
    val animatedProgress by animateFloatAsState(progress)
    Canvas(modifier) {
        drawProgress(
            strokeWidth = strokeWidth,
            backgroundColor = backgroundColor,
            progressColor = progressColor,
            animatedProgress = animatedProgress,
        )
    }
}

private fun DrawScope.drawProgress(
    strokeWidth: Dp,
    backgroundColor: Color,
    progressColor: Color,
    animatedProgress: Float,
) {
    val diameter = min(size.width, size.height)
    val stroke = strokeWidth.toPx()
    // The radius is pulled in by half the stroke so the stroke's outer edge meets the canvas edge:
    // a 100px canvas with an 8px stroke gives radius 46.
    val radius = diameter / 2f - stroke / 2f

    // draw background circle
    drawCircle(
        color = backgroundColor,
        radius = radius,
        center = center,
        style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
    )

    // draw progress path
    drawArc(
        color = progressColor,
        startAngle = -90f,
        sweepAngle = 360f * animatedProgress,
        useCenter = false,
        topLeft = center - Offset(x = radius, y = radius),
        size = Size(width = radius * 2f, height = radius * 2f),
        style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round),
    )

    // Draw a dot at the end of the progress arc
    // (degrees converted to radians)
    val angle = (360f * animatedProgress - 90f) * 0.017453292f

    // In screen coordinates y grows downward, so the angle -90° lands at the top and progress 0.25
    // gives angle 0, placing the dot at center.x + radius on the right.
    val dotX = center.x + radius * cos(angle)
    val dotY = center.y + radius * sin(angle)
    drawCircle(
        color = Color.White,
        radius = strokeWidth.toPx() / 3,
        center = Offset(dotX, dotY),
    )
}
