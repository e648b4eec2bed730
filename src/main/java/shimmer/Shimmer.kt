package shimmer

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

/** A light band that sweeps across a placeholder [width] wide, over and over, while it loads. */
@Composable
fun shimmerBrush(width: Dp): Brush {
    val widthPx = with(LocalDensity.current) { width.toPx() }
    val offset by rememberInfiniteTransition(label = "shimmer")
        .animateFloat(0f, widthPx * 2, infiniteRepeatable(tween(1200)), label = "shimmer")
    val base = AppTheme.colors.surfaceVariant
    return Brush.linearGradient(listOf(base, base.copy(alpha = 0.4f), base), Offset(offset - widthPx, 0f), Offset(offset, 0f))
}
