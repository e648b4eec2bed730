package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Reads the theme values that the AppTheme composable provides. Each getter reads the current
 * value from the composition, so it works only inside AppTheme.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: ElinTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val shapes: ElinShape
        @Composable
        @ReadOnlyComposable
        get() = LocalShape.current

    val dimensions: ElinDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current
}
