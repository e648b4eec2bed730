/*
 * Holds a toast's text, visibility and pinned flag as Compose state, so any write recomposes
 * readers; it starts hidden, unpinned, with empty text.
 */
package app.toast2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.text.UiText

class ToastState {
    var message: UiText by mutableStateOf(UiText.of(""))
    var visible: Boolean by mutableStateOf(false)
    var pinned: Boolean by mutableStateOf(false)
}
