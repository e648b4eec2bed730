/*
 * Bundles ten text styles and offers many role-named getters, in both Material and custom naming,
 * each returning one of the ten styles as stored. Because the getters hold no state of their own,
 * copy() with a new slot changes every alias bound to that slot.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Data-class equality compares all ten TextStyle slots by value.
 */
data class ElinTypography(
    val elinHeading1: TextStyle,
    val elinHeading2: TextStyle,
    val elinHeading3: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val paragraphDefault: TextStyle,
    val paragraphDefaultBold: TextStyle,
    val paragraphSmall: TextStyle,
    val label: TextStyle,
) {
    /**
     * For example, headline and headlineMedium both return elinHeading2, so copy(elinHeading2 = s)
     * changes both of them.
     */
    val headlineLarge get() = elinHeading1
    val headlineMedium get() = elinHeading2
    val headlineSmall get() = elinHeading3
    val headline get() = elinHeading2
    val titleLarge get() = heading1
    val headlineSemiBold get() = heading1
    val titleMedium get() = heading2
    val title get() = heading2
    val titleSmall get() = heading3
    val subtitle get() = heading3
    val bodyLarge get() = paragraphDefault
    val body get() = paragraphDefault
    val input get() = paragraphDefault
    val bodyMedium get() = paragraphDefaultBold
    val button get() = paragraphDefaultBold
    val buttonLabel get() = paragraphDefaultBold
    val bodySmall get() = paragraphSmall
    val caption get() = paragraphSmall
    val small get() = paragraphSmall
    /**
     * All four label aliases map to the single label style, so labelLarge and labelSmall render
     * identically.
     */
    val labelLarge get() = label
    val labelMedium get() = label
    val labelSmall get() = label
    val smallSemiBold get() = label
}
