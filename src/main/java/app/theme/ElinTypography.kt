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

}
