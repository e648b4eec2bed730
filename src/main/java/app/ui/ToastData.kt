/*
 * Toast text plus an inverted flag; the caller must supply both fields.
 */
package app.ui

import app.text.UiText

data class ToastData(
    val text: UiText, val inverted: Boolean,
)
