/*
 * Draws a thin horizontal progress bar whose filled part grows from the start of a tinted track.
 * Progress is animated, and the fill's width is that animated fraction of the track's width.
 */
package progress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import app.theme.AppSpacing
import app.theme.AppTheme

@Composable
public fun ToolbarProgressBar(
    progress: Float,
    modifier: Modifier = androidx.compose.ui.Modifier,
    trackColor: Color = AppTheme.colors.accent.copy(alpha = .14f),
    color: Color = AppTheme.colors.accent,
) {
    // Progress changes are eased over several frames, so the fill grows or shrinks smoothly
    // instead of jumping.
    val animatedProgress by animateFloatAsState(progress)
    Box(
        modifier
            .fillMaxWidth()
            .height(AppSpacing.space8)
            .widthIn(max = AppSpacing.space104)
            .background(color = trackColor, shape = AppTheme.shapes.halfRoundedCorner),
        contentAlignment = Alignment.Center,
    ) {
        // fillMaxWidth takes the animated progress as a fraction of the track, so 0.3 fills 30% of
        // it, anchored at the start edge by CenterStart.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(animatedProgress)
                .fillMaxHeight()
                .background(color = color, shape = AppTheme.shapes.halfRoundedCorner),
        )
    }
}
