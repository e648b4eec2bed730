/*
 * Error with a required title and an optional message that may be null.
 */
package app.ui

import app.text.UiText

data class UiError(val title: UiText, val message: UiText?)
