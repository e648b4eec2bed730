/*
 * Turns appearance screen events into saves, analytics calls and navigation effects, and mirrors
 * the stored appearance into screen state. handleEvent routes each action to exactly one handler.
 * State changes only inside onViewAppeared, which collects the observed appearance. Both save
 * paths write through SaveAppearance and rely on that collection to show the result, so
 * OnViewAppeared must have been handled before clicks show up on screen.
 */
package appearance.presentation

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.domain.Appearance
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import appearance.ObserveAppearanceUseCase
import appearance.SaveAppearance
import kotlinx.coroutines.flow.collectLatest

class AppearanceViewModel(
    private val changeAppearanceUseCase: SaveAppearance,
    private val observeAppearanceUseCase: ObserveAppearanceUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    ) : BaseViewModel<ChangeAppearanceState, AppearanceAction>(
        initialState = ChangeAppearanceState()
    ){
    override suspend fun handleEvent(event: AppearanceAction) {
        when (event) {
            AppearanceAction.TrackScreen -> trackScreen()
            AppearanceAction.OnBackClick -> onBackClick()
            is AppearanceAction.OnAppearanceClick -> onAppearanceClick(event.appearance)
            AppearanceAction.OnToggleClick -> onToggleClick()
            AppearanceAction.OnViewAppeared -> onViewAppeared()
        }
    }

    private fun trackScreen(){
        trackScreenEventUseCase.trackScreen(ScreenEvent.CHANGE_APPEARANCE)
    }

    private suspend fun onBackClick(){
        effects.emit(AppearanceEffect.NavigateBack)
        trackEventUseCase.trackClick(ClickEvent.Appearance.Back)
    }

    private suspend fun onViewAppeared(){
        // collectLatest keeps this call suspended for as long as the observed flow runs, and it
        // updates the state on every emission.
        observeAppearanceUseCase().collectLatest { appearance ->
            update { copy(currentAppearance = appearance) }
        }
    }

     suspend fun onAppearanceClick(appearance: Appearance){
        changeAppearanceUseCase(appearance)
        trackEventUseCase.trackClick(ClickEvent.Appearance.Change)
    }

    /**
     * SYSTEM goes to LIGHT, LIGHT to DARK and DARK back to SYSTEM. State is not changed here, only
     * through the observed flow after the save.
     */
    suspend fun onToggleClick() {
        // Until the first emission has been collected, this is the default value from
        // ChangeAppearanceState.
        val current = state.value.currentAppearance
        // The modulo wraps past the last entry: with three entries, ordinal 2 gives (2 + 1) % 3 =
        // 0, which is the first entry.
        val next = Appearance.entries[(current.ordinal + 1) % Appearance.entries.size]
        changeAppearanceUseCase(next)
        trackEventUseCase.trackClick(ClickEvent.Appearance.Change)
    }
}
