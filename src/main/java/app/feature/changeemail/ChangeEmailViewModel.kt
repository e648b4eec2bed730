/*
 * Drives the change-email screen. UI intents come in through handleEvent, state changes go through
 * update with the copy helpers, and one-off closing goes out as ChangeEmailEffect. On creation it
 * subscribes to the cached user and copies that user's email into the state. Submitting validates
 * the current email, shows loading, calls updateUserUseCase, reports the outcome as a toast and
 * closes on success.
 */
package app.feature.changeemail

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.persistence.data.model.user.User
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.error.EmailValidator
import app.error.ErrorDialogMapper
import result.Result
import app.session.ObserveCachedUserUseCase
import app.session.UpdateUserUseCase
import app.toast.ShowToastUseCase
import app.ui.BaseViewModel
import resources.Strings
import app.text.UiText
import app.text.toUiText
import usecase.SubscriptionCollectScope

class ChangeEmailViewModel(
    observeUserUseCase: ObserveCachedUserUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val updateUserUseCase: UpdateUserUseCase,
) : BaseViewModel<ChangeEmailState, ChangeEmailIntent>(initialState = ChangeEmailState()) {
    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.CHANGE_EMAIL)
    }

    /**
     * Runs for CloseClicked: records the close click and emits Close; nothing is saved.
     */
    private suspend fun handleSave() {
        trackEventUseCase.trackClick(ClickEvent.ChangeEmail.Close)
        effects.emit(ChangeEmailEffect.Close)
    }

    /**
     * Stores the validator's error in the state, or null to clear it, and returns true only when
     * there is no error.
     */
    private fun validateEmail(email: String): Boolean {
        val error = EmailValidator.validate(email)
        update { withEmailError(error) }
        return error == null
    }

    private fun ChangeEmailState.withLoading(): ChangeEmailState {
        return copy(showLoading = true)
    }

    private fun ChangeEmailState.withoutLoading(): ChangeEmailState {
        return copy(showLoading = false)
    }

    private fun ChangeEmailState.withEmailError(emailError: UiText?): ChangeEmailState {
        return copy(emailError = emailError)
    }

    private fun ChangeEmailState.withUser(user: User): ChangeEmailState {
        // An empty stored email leaves the button disabled; for example, "" gives buttonEnabled =
        // false.
        return copy(email = user.email, buttonEnabled = user.email.isNotEmpty())
    }

    // Editing the email also clears any previous validation error.
    private fun ChangeEmailState.withEmail(email: String): ChangeEmailState {
        return copy(email = email, emailError = null, buttonEnabled = email.isNotEmpty())
    }

    private fun applyUser(user: User) {
        update { withUser(user) }
    }

    /**
     * Null emissions are ignored, so a missing cached user leaves the form as it is.
     */
    private fun observeUser(effects: SubscriptionCollectScope<User?>) {
        effects.onSuccess { it?.let(::applyUser) }
    }

    suspend fun submitEmail() {
        trackEventUseCase.trackClick(ClickEvent.ChangeEmail.Submit)
        // An invalid email stops here: the error is shown and loading is never set.
        if (!validateEmail(currentState.email)) return

        update { withLoading() }
        // Reads currentState again after the loading update, which leaves the email unchanged.
        val result = updateUserUseCase.updateUser(UpdateUserUseCase.Args(email = currentState.email))
        if (result is Result.Success) {
            showToastUseCase.show(ShowToastUseCase.Args(Strings.emailUpdated.toUiText()))
            effects.emit(ChangeEmailEffect.Close)
        }
        if (result is Result.Failure) {
            showToastUseCase.show(
                ShowToastUseCase.Args(ErrorDialogMapper.toUiText(result.error, Strings.genericError)),
            )
        }
        // Runs after both outcomes, so loading is cleared on success and on failure.
        update { withoutLoading() }
    }

    override suspend fun handleEvent(intent: ChangeEmailIntent) {
        when (intent) {
            ChangeEmailIntent.ScreenShown -> trackScreenView()
            ChangeEmailIntent.CloseClicked -> handleSave()
            is ChangeEmailIntent.EmailChanged -> updateEmail(intent.email)
            ChangeEmailIntent.SubmitClicked -> submitEmail()
        }
    }

    fun updateEmail(email: String) {
        update { withEmail(email) }
    }

    /**
     * The subscription starts at construction, so the form fills in as soon as the cached user is
     * emitted.
     */
    init {
        execute(observeUserUseCase) { observeUser(this) }
    }
}
