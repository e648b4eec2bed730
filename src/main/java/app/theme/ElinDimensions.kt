/*
 * Wraps two padding sizes and offers role-named getters that each return one of them.
 */
package app.theme

import androidx.compose.ui.unit.Dp

data class ElinDimensions(val contentPadding: Dp, val bottomPadding: Dp) {
    /**
     * All four padding aliases return contentPadding itself, so they always stay equal.
     */
    val horizontalPadding get() = contentPadding
    val screenPadding get() = contentPadding
    val dialogPadding get() = contentPadding
    val dialogContentPadding get() = contentPadding
    val screenBottomPadding get() = bottomPadding
}
