/*
 * Defines the closed set of user and lifecycle events that the appearance screen sends to its view
 * model, one of which carries the chosen appearance.
 */
package appearance.presentation

import ai.elin.app.feature.domain.Appearance
import app.ui.UiEvent

sealed interface AppearanceAction : UiEvent {
    data object TrackScreen : AppearanceAction
    data object OnBackClick : AppearanceAction
    data object OnToggleClick : AppearanceAction
    data class OnAppearanceClick(val appearance: Appearance) : AppearanceAction
    data object OnViewAppeared : AppearanceAction
}
