/*
 * Shows a full-width primary button as a bottom bar whose background blurs the content registered
 * on hazeState. Callers must pass the hazeState. Colours and the default blur style come from
 * AppTheme and AppSpacing. Text, click handling, icon, enabled and loading states pass straight
 * through to PrimaryButton.
 */
package ui.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blur.HazeState
import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import buttons.PrimaryButton
import blur.HazeStyle
import blur.HazeTint
import blur.hazeEffect
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * The default hazeStyle blurs with a 24-spacing radius, tints with the theme backdrop and turns
 * noise off.
 */
@Composable
fun HazeBottomBar(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    hazeState: HazeState,
    containerColor: Color = AppTheme.colors.buttonBackground,
    contentColor: Color = AppTheme.colors.onPrimary,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    hazeStyle: HazeStyle = HazeStyle(
        blurRadius = AppSpacing.space24,
        tint = HazeTint(
            color = AppTheme.colors.backdrop,
        ),
        backgroundColor = AppTheme.colors.background,
        noiseFactor = 0f,
    ),
) {
    // The blur comes before padding, so it spans the full bar including the 16 spacing and the
    // navigation bar inset, while the button content sits inside both.
    PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .hazeEffect(
                state = hazeState,
                style = hazeStyle,
            )
            .padding(all = AppSpacing.space16)
            .navigationBarsPadding(),
        painter = painter,
        enabled = enabled,
        loading = loading,
        containerColor = containerColor,
        contentColor = contentColor,
    )
}
