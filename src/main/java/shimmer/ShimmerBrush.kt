/*
 * Builds a horizontal gradient brush whose bright middle band sweeps across a given width, for
 * drawing loading placeholders. An infinite transition moves the band, and the brush is rebuilt
 * from the current offset on every frame.
 */
package shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme

/**
 * The loading placeholder's background: a light band that sweeps across [width] and repeats.
 */
@Composable
fun shimmerBrush(width: Dp): Brush {
    val widthPx = with(LocalDensity.current) { width.toPx() }
    // The offset runs from 0 to 2 × width in 1200 ms and then jumps back. The gradient spans
    // offset − width to offset. At 0 it lies fully to the left, at width it covers the element,
    // and at 2 × width it has passed the right edge.
    val offset by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 2 * widthPx,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200), RepeatMode.Restart),
        label = "shimmer offset",
    )
    // Theme colours are read on every call, so the shimmer follows a switch between light and dark
    // themes.
    val colors = AppTheme.colors
    return Brush.linearGradient(
        colors = listOf(colors.surfaceVariant, colors.surface, colors.surfaceVariant),
        start = Offset(offset - widthPx, 0f),
        end = Offset(offset, 0f),
    )
}
