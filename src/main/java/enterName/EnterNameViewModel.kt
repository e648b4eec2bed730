/*
 * Drives the onboarding name screen by routing UI events through handleEvent to load a cached
 * name, track a screen view, accept typed input or save. Input and saves change the shared
 * EnterNameViewState through update, while navigation and the too-long signal go out as effects.
 */
package enterName

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import co.touchlab.kermit.Logger
import app.ui.BaseViewModel
import app.onboarding2.GetOnboardingAnswerUseCase
import app.onboarding2.OnboardingNameUseCase
import result.Result
import result.onFailure
import result.onSuccess
import resources.Strings
import app.text.UiText
import app.text.toUiText
import app.toast.ShowToastUseCase
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import validation.isWellFormedName

class EnterNameViewModel(
    private val getCachedUserNameUseCase: GetOnboardingAnswerUseCase,
    private val cacheUserNameUseCase: OnboardingNameUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker
) :
    BaseViewModel<EnterNameViewState, EnterNameEvent>(
        initialState = EnterNameViewState()
    ) {

    private val logger = Logger.withTag("EnterNameViewModel")

    /**
     * Fills the field with a previously cached answer; a failed lookup is ignored and the current
     * name stays.
     */
    private suspend fun loadCachedName() {
        val result = getCachedUserNameUseCase()
        if (result is Result.Success) {
            update { withName(result.value) }
        }
    }

    private fun EnterNameViewState.withName(name: String): EnterNameViewState {
        return copy(name = name)
    }

    private fun EnterNameViewState.showLoading(): EnterNameViewState {
        return copy(isLoading = true)
    }

    private fun EnterNameViewState.hideLoading(): EnterNameViewState {
        return copy(isLoading = false)
    }

    private fun EnterNameViewState.withNameFromInput(name: String): EnterNameViewState {
        return copy(name = name)
    }

    private fun trackScreenView() {
        trackScreenEventUseCase(ScreenEvent.NAME)
    }

    override suspend fun handleEvent(event: EnterNameEvent) {
        when (event) {
            EnterNameEvent.Load -> loadCachedName()
            EnterNameEvent.ScreenViewed -> trackScreenView()
            is EnterNameEvent.NameChanged -> updateName(event.name)
            EnterNameEvent.Save -> saveName()
        }
    }

    /**
     * Runs in viewModelScope so callers do not wait for the toast; a toast failure is only logged.
     */
    private fun showError(message: UiText) {
        // Show the error as a toast
        viewModelScope.launch {
            showToastUseCase(ShowToastUseCase.Args(message)).onFailure {
                logger.e(it) { "Error showing toast" }
            }
        }
    }

    /**
     * Checks stop at the first hit, so only one message shows: a 31-character name reports the 30
     * limit even if also malformed, and "A" reports the 2 minimum. Returns false after showing it.
     */
    private fun isValidName(name: String): Boolean {
        val error: UiText? = when {
            name.length > 30 -> {
                UiText.of(
                    Strings.nameTooLong(),
                    30
                )
            }

            name.length < 2 -> {
                UiText.of(
                    Strings.nameTooShort(),
                    2
                )
            }

            !isWellFormedName(name) -> {
                Strings.invalidName().toUiText()
            }

            else -> null
        }

        return if (error != null) {
            showError(error)
            false
        } else {
            true
        }
    }

    /**
     * The state is read once, so the name validated and cached is the one present when Save
     * arrived. Blank names exit without toast or tracking. Past validation, loading is cleared and
     * Continue is tracked whether caching succeeded or failed.
     */
    private suspend fun saveName() {
        // Get the latest state
        val state = currentState

        if (!state.hasName()) return

        // Validate the name
        if (!isValidName(state.name)) return

        // Show loading
        update { showLoading() }

        // Cache the name via use case
        cacheUserNameUseCase(OnboardingNameUseCase.Args(state.name)).onSuccess {
            // Navigate to the questions screen
            effects.emit(EnterNameEffect.NavigateToQuestion(QuestionArgs(false)))
        }.onFailure {
            // A caching failure reuses the invalid-name message, and no navigation effect is
            // emitted.
            showError(Strings.invalidName().toUiText())
        }

        // Hide loading
        update { hideLoading() }

        // Track the event
        trackEventUseCase(ClickEvent.Onboarding.EnterName.Continue)
    }

    /**
     * Over-long input is rejected, not trimmed: a 31-character entry emits NameTooLong and the
     * state keeps its previous name.
     */
    private suspend fun updateName(name: String) {
        if (name.length > 30) {
            effects.emit(EnterNameEffect.NameTooLong)
            return
        }

        update { withNameFromInput(name) }
    }
}
