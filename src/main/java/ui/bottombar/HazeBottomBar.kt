package ui.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.AreaManager
import app.theme.AppSpacing
import app.theme.AppTheme
import app.theme.ColorTokens
import buttons.PrimaryButton
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import graphics.IconPainter
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * noiseFactor 0 in the default style means no grain; pass a style to change the blur or tint.
 */
@Composable
fun HazeBottomBar(
    primaryButtonLabel: String,
    onPrimaryButtonClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    hazeState: AreaManager,
    backgroundColor: ColorTokens = AppTheme.colors.buttonBackground,
    contentColor: ColorTokens = ColorTokens.content,
    modifier: Modifier = Modifier,
    painter: IconPainter? = null,
    hazeStyle: HazeStyle = HazeStyle(
        blurRadius = AppSpacing.getSpace24(),
        tint = HazeTint(
            color = ColorTokens.overlay,
        ),
        backgroundColor = AppTheme.colors.background,
        noiseFactor = 0f,
    ),
) {
    // hazeEffect comes before the padding, so the blur spans the full width and the inset area,
    // while the padding keeps the label and icon clear of the navigation bar.
    PrimaryButton(
        labelText = primaryButtonLabel,
        onClick = onPrimaryButtonClick,
        modifier = modifier
            .fillMaxWidth()
            .hazeEffect(
                state = hazeState,
                style = hazeStyle,
            )
            .padding(all = AppSpacing.getSpace16())
            .navigationBarsPadding(),
        painter = painter,
        enabled = enabled,
        loading = loading,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}
