/*
 * Immutable UI state that starts on the Home tab, with no snackbar, both onboarding flags false
 * and the default appearance.
 */
package app.root

import ai.elin.app.feature.domain.Appearance
import app.ui.ChatOpenerEvent
import app.ui.Destination
import app.ui.UiState

data class MainState(
    val selectedTab: Destination = Destination.Home,
    val snackbarData: ChatOpenerEvent? = null,
    val comesFromFinishedOnboarding: Boolean = false,
    val comesFromFinishedNotifications: Boolean = false,
    val currentAppearance: Appearance = Appearance.defaultValue(),
) : UiState {
    companion object
}
