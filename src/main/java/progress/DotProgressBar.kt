/*
 * Draws a track with a single round dot whose horizontal position shows progress. A custom layout
 * measures the dot and moves it from the track's start at progress 0 to its end at progress 1.
 */
package progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import app.theme.AppTheme

@Composable
public fun DotProgressBar(
    progress: Float,
    color: Color,
    trackBackground: Brush,
    modifier: Modifier = androidx.compose.ui.Modifier,
) {
    Box(
        modifier.background(trackBackground, AppTheme.shapes.halfRoundedCorner),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before clip, so the circle is inset 2dp on each side; fillMaxHeight with
        // aspect ratio 1 makes its width equal its height.
        Layout(
            content = {
                Box(
                    Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color = color)
                        .fillMaxHeight()
                        .aspectRatio(1f),
                )
            },
        ) { measurables, constraints ->
            val width = constraints.maxWidth
            val progressMeasurable = measurables.first()
            val progressPlaceable = progressMeasurable.measure(constraints = constraints)
            // Only the free space beside the dot is scaled, so the dot never runs past the end: a
            // 200px track with a 20px dot at progress 0.5 gives x = 90.
            val xPosition = ((width - progressPlaceable.width) * progress).toInt()
            layout(width = width, height = constraints.maxHeight) {
                // placeRelative mirrors the x offset in right-to-left layouts, so the dot moves
                // from the opposite side there.
                progressPlaceable.placeRelative(x = xPosition, y = 0)
            }
        }
    }
}
