/*
 * Holds the change-name screen state: on creation it fills the name from the cached user, each
 * edit replaces the name and clears the error, and a submit validates the name before sending it
 * for update. UI events reach handleEvent, which treats them as ChangeNameAction and routes each
 * one to a single step. A saved name is signalled through the NameSaved effect, and a failed save
 * is logged and shown as a toast. The submit click is tracked whether or not validation passed.
 */
package changename

import ai.elin.app.feature.analytics.ChangeNameScreenEventClick
import ai.elin.app.feature.analytics.ChangeNameSubmitClick
import ai.elin.app.feature.analytics.ScreenEvent
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.descriptors.StringDescriptors
import co.touchlab.kermit.Logger
import result.Result
import app.error.ErrorDialogMapper
import app.session.ObserveCachedUserUseCase
import app.session.UpdateUserUseCase
import app.toast.ShowToastUseCase
import app.ui.BaseViewModel
import app.ui.UiEvent
import resources.Strings
import validation.isWellFormedName

class ChangeNameViewModel(
    private val updateUserUseCase: UpdateUserUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val observeUserUseCase: ObserveCachedUserUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<ChangeNameViewState, UiEvent>(
    ChangeNameViewState()
) {

    private val logger = Logger.withTag("ChangeNameViewModel")

    init {
        // This starts in init, so the field is prefilled as soon as the view model exists.
        observeUser()
    }

    fun observeUser() {
        execute(observeUserUseCase) {
            onSuccess { user ->
                update { copy(name = user?.username.orEmpty()) }
            }
            onError {
                logger.e { "User loading failed" }
            }
        }
    }

    private fun trackScreen() = trackScreenEventUseCase.trackScreen(ScreenEvent.CHANGE_NAME)

    private suspend fun emitScreenEvent() {
        effects.emit(ChangeNameEffect.EmitScreenEvent)
        trackEventUseCase.trackClick(ChangeNameScreenEventClick)
    }

    fun onNameChanged(newName: String) {
        // Dropping nameError on every keystroke hides the last validation message until the next
        // submit.
        update { copy(name = newName, nameError = null) }
    }

    private fun validateName(name: String): Boolean {
        // Checks run in order and the first match wins: an empty name never reaches the length
        // checks, "A" gives the too-short error, and a 31-character name gives the too-long error
        // before the format check runs.
        val error = when {
            name.isEmpty() -> NameErrors.fromMessage(StringDescriptors.nameRequired())
            name.length > 30 -> NameLengthErrors.of(StringDescriptors.nameTooLong(), 30)
            name.length < 2 -> NameLengthErrors.of(Strings.nameTooShort(), 2)
            !isWellFormedName(name) -> NameErrors.fromMessage(StringDescriptors.nameInvalid())
            else -> null
        }
        // Writing a null error also clears one left from an earlier submit.
        update { copy(nameError = error) }
        return error == null
    }

    private suspend fun submitName() {
        if (!validateName(currentState.name)) {
            trackEventUseCase.trackClick(ChangeNameSubmitClick)
            return
        }

        update { copy(isChangeNameLoading = true) }

        val result = updateUserUseCase(UpdateUserUseCase.Args(username = currentState.name))

        when (result) {
            is Result.Success -> {
                effects.emit(ChangeNameEffect.NameSaved)
            }
            is Result.Failure -> {
                logger.e(result.error) {
                    "Name change failed"
                }
                showToastUseCase(
                    ShowToastUseCase.Args(
                        text = ErrorDialogMapper.toUiText(
                            error = result.error,
                            fallback = StringDescriptors.nameChangeFailed(),
                        ),
                        false,
                    )
                )
            }
        }

        // This runs after either result branch, so the loading flag ends for both outcomes.
        update { copy(isChangeNameLoading = false) }
        trackEventUseCase.trackClick(ChangeNameSubmitClick)
    }

    override suspend fun handleEvent(event: UiEvent) {
        // Any UiEvent that is not a ChangeNameAction makes this cast throw.
        handleAction(event as ChangeNameAction)
    }

    suspend fun handleAction(action: ChangeNameAction) {
        when (action) {
            is ChangeNameAction.NameChanged -> onNameChanged(action.name)
            ChangeNameAction.SubmitClicked -> submitName()
            ChangeNameAction.ScreenOpened -> trackScreen()
            ChangeNameAction.ScreenEventClicked -> emitScreenEvent()
        }
    }
}
