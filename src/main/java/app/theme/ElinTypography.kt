package app.theme

import K5.Y_2

/**
 * Data-class equality compares all ten Y_2 slots by value.
 */
data class ElinTypography(
    val elinHeading1: Y_2,
    val elinHeading2: Y_2,
    val elinHeading3: Y_2,
    val heading1: Y_2,
    val heading2: Y_2,
    val heading3: Y_2,
    val paragraphDefault: Y_2,
    val paragraphDefaultBold: Y_2,
    val paragraphSmall: Y_2,
    val label: Y_2,
) {

}
