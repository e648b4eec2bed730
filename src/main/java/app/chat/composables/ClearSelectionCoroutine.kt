package app.chat.composables

import androidx.compose.runtime.MutableState
import selection.SelectedItem

internal class ClearSelectionCoroutine(private val selectedItem: MutableState<SelectedItem?>) {
    suspend operator fun invoke() {
        // Passing null clears any item selected through this local.
        setSelectedItem(selectedItem, null)
    }
}
