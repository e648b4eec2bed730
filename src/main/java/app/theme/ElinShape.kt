/*
 * Groups six corner shapes and maps role names such as menu, card and button onto three of them
 * through getters.
 */
package app.theme

import androidx.compose.foundation.shape.CornerBasedShape

/**
 * Data-class equality compares all six CornerBasedShape slots by value.
 */
data class ElinShape(
    val small: CornerBasedShape,
    val medium: CornerBasedShape,
    val large: CornerBasedShape,
    val extraLarge: CornerBasedShape,
    val halfRoundedCorner: CornerBasedShape,
    val cardShape: CornerBasedShape
) {
    /**
     * The aliases store nothing, so equality and copy() see only the six constructor slots.
     */
    val menu get() = large
    val image get() = large
    val card get() = cardShape
    val container get() = cardShape
    val button get() = halfRoundedCorner
    val progressBar get() = halfRoundedCorner
}
