/*
 * Defines a light and a dark AppColors set and builds each Material ColorScheme from the matching
 * set, so Material components and the app's own screens read the same values. The Material schemes
 * are filled when the object is initialised, reading elinColors and elinColorsDark. Kotlin
 * initialises object properties from top to bottom, so both AppColors sets must stay declared
 * above the schemes that read them. Any Material role not passed here falls back to the defaults
 * of lightColorScheme or darkColorScheme.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The light and dark app colours and the Material schemes built from them. Several Material roles
 * reuse one app colour; roles not named here keep the Material defaults.
 */
object ElinColorSchemes {
    /**
     * textSecondary and textTertiary repeat textPrimary's RGB with the lower alpha prefixes 0x99
     * and 0x4D, so they blend with whatever lies beneath instead of being fixed greys.
     */
    val elinColors = AppColors(
        primary = Color(0xFF8A4FEB),
        secondary = Color(0xFFF857DF),
        textPrimary = Color(0xFF1A0424),
        textSecondary = Color(0x991A0424),
        textTertiary = Color(0x4D1A0424),
        contentInverse = Color(0xFFFFFFFF),
        background = Color(0xFFF3EDE9),
        surface = Color(0xFFFBFAF9),
        outline = Color(0x0F1A0424),
        outlineVariant = Color(0x141A0424),
        surfaceVariant = Color(0x0F705B4C),
        white = Color(0xFFFFFFFF),
        black = Color(0xFF000000),
        error = Color(0xFFF31646),
        cardBackground = Color(0x1A3A1E0C),
        disabled = Color(0x80BAB1AB),
        success = Color(0xFF8CD346),
        info = Color(0xFF65BBCD),
        tertiary = Color(0xFF6873CA),
        backdrop = Color(0xFFFFFFFF),
        brandDark = Color(0xFF1A0424),
    )

    /**
     * white and black keep the light set's values, so those two slots never flip with the theme.
     * contentInverse and backdrop do swap from white to black.
     */
    val elinColorsDark = AppColors(
        primary = Color(0xFF9B66F1),
        secondary = Color(0xFFFB71E6),
        textPrimary = Color(0xFFF7F7F7),
        textSecondary = Color(0x99F7F7F7),
        textTertiary = Color(0x4DF7F7F7),
        contentInverse = Color(0xFF000000),
        background = Color(0xFF000000),
        surface = Color(0xFF202020),
        outline = Color(0xFF313131),
        outlineVariant = Color(0xFF464646),
        surfaceVariant = Color(0xFF444444),
        white = Color(0xFFFFFFFF),
        black = Color(0xFF000000),
        error = Color(0xFFCF6679),
        cardBackground = Color(0xFF1F1F1F),
        disabled = Color(0x23FFFFFF),
        success = Color(0xFF8CD346),
        info = Color(0xFF00BFA5),
        tertiary = Color(0xFF97A2F8),
        backdrop = Color(0xFF000000),
        // The dark set keeps the light brand colour here.
        brandDark = Color(0xFF1A0424),
    )

    /**
     * onPrimary takes textPrimary, the dark text colour in this set, while AppColors.buttonContent
     * reads white. Material content on primary and app buttons can therefore differ.
     * surfaceContainerHigh repeats the light background literal rather than reading
     * elinColors.background, so changing one leaves the other as it is.
     */
    val materialColors: ColorScheme = lightColorScheme(
        primary = elinColors.primary,
        onPrimary = elinColors.textPrimary,
        primaryContainer = elinColors.primary,
        secondary = elinColors.secondary,
        onSecondary = elinColors.textSecondary,
        secondaryContainer = elinColors.secondary,
        background = elinColors.background,
        onBackground = elinColors.textPrimary,
        surface = elinColors.surface,
        onSurface = elinColors.textSecondary,
        error = elinColors.error,
        onError = elinColors.textPrimary,
        surfaceContainerHigh = Color(0xFFF3EDE9),
    )

    /**
     * Maps the dark set field for field in the same way as materialColors. surfaceContainerHigh is
     * again a literal that is not drawn from elinColorsDark.
     */
    val materialColorsDark: ColorScheme = darkColorScheme(
        primary = elinColorsDark.primary,
        onPrimary = elinColorsDark.textPrimary,
        primaryContainer = elinColorsDark.primary,
        secondary = elinColorsDark.secondary,
        onSecondary = elinColorsDark.textSecondary,
        secondaryContainer = elinColorsDark.secondary,
        background = elinColorsDark.background,
        onBackground = elinColorsDark.textPrimary,
        surface = elinColorsDark.surface,
        onSurface = elinColorsDark.textSecondary,
        error = elinColorsDark.error,
        onError = elinColorsDark.textPrimary,
        surfaceContainerHigh = Color(0xFF2E2D2D),
    )
}
