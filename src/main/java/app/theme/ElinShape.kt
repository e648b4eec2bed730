package app.theme

import x4.a_2

/**
 * Data-class equality compares all six a_2 slots by value.
 */
data class ElinShape(
    val small: a_2,
    val medium: a_2,
    val large: a_2,
    val extraLarge: a_2,
    val halfRoundedCorner: a_2,
    val cardShape: a_2
) {

}
