package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's own 21 colour slots, in the order ElinColorSchemes fills them. The other names that
 * screens read are views of these slots; the Material roles follow the mapping that
 * ElinColorSchemes gives the Material schemes (onSurface is the secondary text colour there).
 */
@Immutable
class AppColors(
    val primary: Color,
    val secondary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val contentInverse: Color,
    val background: Color,
    val surface: Color,
    val outline: Color,
    val outlineVariant: Color,
    val surfaceVariant: Color,
    val white: Color,
    val black: Color,
    val error: Color,
    val cardBackground: Color,
    val disabled: Color,
    val success: Color,
    val info: Color,
    val tertiary: Color,
    val backdrop: Color,
    val brandDark: Color,
) {
    val accent get() = primary
    val buttonBackground get() = primary
    val buttonContainer get() = primary
    val progressIndicator get() = primary
    val buttonContent get() = white
    val text get() = textPrimary
    val title get() = textPrimary
    val foreground get() = textPrimary
    val contentPrimary get() = textPrimary
    val onBackground get() = textPrimary
    val onPrimary get() = textPrimary
    val body get() = textSecondary
    val secondaryText get() = textSecondary
    val mutedText get() = textSecondary
    val iconTint get() = textSecondary
    val onSurface get() = textSecondary
    val onSurfaceVariant get() = textSecondary
    val onSecondary get() = textSecondary
    val placeholder get() = textTertiary
    val onDisabled get() = textTertiary
    val divider get() = outline
    val progressTrack get() = outline
    val border get() = outlineVariant
    val cardBorder get() = outlineVariant
    val destructive get() = error
    val shade get() = black
}
