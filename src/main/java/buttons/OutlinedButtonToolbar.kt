/*
 * Two composable toolbar buttons, one with a text label and one with an image, build the same
 * outlined, transparent Surface. Each has a minimum touch size, a themed border and 30% opacity
 * when disabled, and clicks are switched off while loading. Each passes its loading flag to
 * AnimatedContent, which draws a small progress spinner. The label or icon stays composed but is
 * hidden with zero alpha, so the content keeps its measured size while the spinner shows.
 */
package buttons

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.alpha
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * Outlined toolbar button with a text label, border and content colors and a loading state
 */
@Composable
fun OutlinedButtonToolbar(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    borderColor: Color = AppTheme.colors.primary.copy(alpha = 0.3f),
    contentColor: Color = AppTheme.colors.primary,
) {
    val buttonShape = AppTheme.shapes.halfRoundedCorner
    // The alpha fades the whole Surface, border included. It depends only on enabled, so a loading
    // button keeps full opacity.
    val buttonModifier = Modifier
        .defaultMinSize(minWidth = AppSpacing.space44, minHeight = AppSpacing.space44)
        .alpha(if (enabled) 1f else 0.3f)

    // Clicks are blocked while loading without dimming the button. For example, enabled = true
    // with loading = true draws at alpha 1f and ignores taps, while enabled = false draws at 0.3f.
    Surface(
        onClick = onClick,
        modifier = modifier.then(buttonModifier),
        enabled = enabled && !loading,
        shape = buttonShape,
        color = Color.Transparent,
        border = BorderStroke(width = AppSpacing.space2, color = borderColor),
    ) {
        // The loading flag is the target state, so each change of it animates between the spinner
        // and normal content.
        AnimatedContent(loading) { isLoading ->
            Box(
                modifier = Modifier.padding(horizontal = AppSpacing.space16),
                contentAlignment = Alignment.Center
            ) {
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.progressSemantics().size(AppSpacing.space16),
                        color = contentColor,
                        strokeWidth = AppSpacing.space2
                    )
                }

                // The text is faded to zero instead of removed while loading, so the Box stays as
                // wide as the label and the spinner is centred over it. With maxLines = 1,
                // basicMarquee scrolls a label that is too long for the available width.
                Text(
                    text = text,
                    modifier = Modifier.alpha(if (!isLoading) 1f else 0f).basicMarquee(),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.paragraphDefaultBold
                )
            }
        }
    }
}

@Composable
fun OutlinedIconButtonToolbar(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    borderColor: Color = AppTheme.colors.primary.copy(alpha = 0.3f),
    contentColor: Color = AppTheme.colors.primary,
) {
    val buttonShape = AppTheme.shapes.halfRoundedCorner
    val buttonModifier = Modifier
        .defaultMinSize(minWidth = AppSpacing.space44, minHeight = AppSpacing.space44)
        .alpha(if (enabled) 1f else 0.3f)

    Surface(
        onClick = onClick,
        modifier = modifier.then(buttonModifier),
        enabled = enabled && !loading,
        shape = buttonShape,
        color = Color.Transparent,
        border = BorderStroke(width = AppSpacing.space2, color = borderColor),
    ) {

        // The 36-spacing padding on every side sets the button's size around the icon, well above
        // the 44 minimum.
        Row(
            modifier = Modifier.padding(
                horizontal = AppSpacing.space36,
                vertical = AppSpacing.space36,
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AnimatedContent(loading) { isLoading ->
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.progressSemantics().size(AppSpacing.space16),
                        color = contentColor,
                        strokeWidth = AppSpacing.space2
                    )
                }

                // The null contentDescription gives the icon no accessibility label. As with the
                // text button, it is only made invisible while the spinner is shown.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.alpha(if (isLoading) 0f else 1f)
                )
            }
        }
    }
}
