/*
 * Holds the appearance shown on screen, starting from the domain default.
 */
package appearance.presentation

import ai.elin.app.feature.domain.Appearance
import app.ui.UiState

data class ChangeAppearanceState(
    val currentAppearance: Appearance = Appearance.defaultValue(),
) : UiState {
    companion object
}
