/*
 * Runs as a suspend call that passes null to setSelectedItem for the given selection local.
 */
package app.chat.composables

import runtime.ProvidableLocal
import selection.SelectedItem

internal class ClearSelectionCoroutine(private val selectedItem: ProvidableLocal<SelectedItem?>) {
    suspend operator fun invoke() {
        setSelectedItem(selectedItem, null)
    }
}
