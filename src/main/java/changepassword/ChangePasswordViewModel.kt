/*
 * Drives a change-password form: UI actions arrive through handleEvent, text edits update state
 * through reducer lambdas, and submit validates both fields before asking UpdateUserUseCase to
 * save the new password. Every state change goes through updateState, which applies a
 * ChangePasswordState reducer via the base class update. Results are shown as toasts, and a back
 * navigation is emitted on effects both on cancel and after a successful update. Screen opens and
 * button clicks are reported to the two analytics trackers.
 */
package changepassword

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.ui.UiEvent
import app.descriptors.Descriptors
import app.error.ErrorDialogMapper
import result.Result
import app.session.UpdateUserUseCase
import app.text.errorText
import app.toast.ShowToastUseCase

class ChangePasswordViewModel(
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val updateUserUseCase: UpdateUserUseCase,
) : BaseViewModel<ChangePasswordState, UiEvent>(
    ChangePasswordState(),
) {

    private fun trackChangePasswordScreen() {
        trackScreenEventUseCase.trackScreen(screenEvent = ScreenEvent.CHANGE_PASSWORD)
    }

    /**
     * The Back effect is emitted before the cancel click is tracked.
     */
    private suspend fun handleNavigation() {
        effects.emit(ChangePasswordNavigation.Back)
        trackEventUseCase.trackClick(ClickEvent.ChangePassword.Cancel)
    }

    private suspend fun submitPasswordChange() {
        trackEventUseCase.trackClick(ClickEvent.ChangePassword.Submit)
        // Both fields are validated so that each one shows its own error.
        val isPasswordValid = validatePassword(currentState.password)
        val isConfirmPasswordValid = validateConfirmPassword(currentState.confirmPassword)
        if (!isPasswordValid || !isConfirmPasswordValid) {
            return
        }

        // Loading is set before the suspend call and cleared afterwards, whether the result is a
        // success or a failure.
        updateState(showLoading())
        // Reads the password from current state after validation, so it is the same value both
        // checks accepted.
        val updateUserResult = updateUserUseCase.updateUser(
            UpdateUserUseCase.Args(
                password = currentState.password,
            ),
        )

        if (updateUserResult is Result.Success) {
            showToastUseCase.show(
                ShowToastUseCase.Args(text = errorText(Descriptors.passwordChangedMessage())),
            )
            // Only a success navigates back; a failure leaves the user on the form with the mapped
            // error toast.
            effects.emit(ChangePasswordNavigation.Back)
        }

        if (updateUserResult is Result.Failure) {
            showToastUseCase.show(
                ShowToastUseCase.Args(
                    text = ErrorDialogMapper.toUiText(
                        error = updateUserResult.error,
                        fallback = Descriptors.genericErrorMessage(),
                    ),
                ),
            )
        }
        updateState(hideLoading())
    }

    /**
     * Applies a reducer to the current state; the show, clear and update functions below only
     * build reducers and change nothing until passed here.
     */
    private fun updateState(reducer: ChangePasswordState.() -> ChangePasswordState) = update { reducer() }

    fun showLoading(): ChangePasswordState.() -> ChangePasswordState = { copy(loading = true) }

    fun hideLoading(): ChangePasswordState.() -> ChangePasswordState = {
        copy(loading = false)
    }

    /**
     * Clears the password error on each edit. The button is enabled only when both fields are
     * non-empty, with the other field read from currentState.
     */
    fun updatePassword(password: String): ChangePasswordState.() -> ChangePasswordState = {
        copy(
            password = password,
            buttonEnabled = password.isNotEmpty() && currentState.confirmPassword.isNotEmpty(),
            passwordError = null,
        )
    }

    fun updateConfirmPassword(confirmPassword: String): ChangePasswordState.() -> ChangePasswordState = {
        copy(
            confirmPassword = confirmPassword,
            buttonEnabled = confirmPassword.isNotEmpty() && currentState.password.isNotEmpty(),
            confirmPasswordError = null,
        )
    }

    /**
     * Checks run in order, so an empty value gets the required-field error rather than the
     * too-short one. For example, "abc" (length 3) fails as too short, while an 8-character value
     * passes and clears the error.
     */
    private fun validatePassword(password: String): Boolean {
        return when {
            password.isEmpty() -> updateState(showPasswordEmptyError()).let { false }
            password.length < 8 -> updateState(showPasswordTooShortError()).let { false }
            else -> updateState(clearPasswordError()).let { true }
        }
    }

    fun showPasswordEmptyError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(passwordError = errorText(Descriptors.requiredFieldError()))
    }

    fun showPasswordTooShortError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(passwordError = errorText(Descriptors.passwordTooShortError()))
    }

    fun clearPasswordError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(passwordError = null)
    }

    private fun validateConfirmPassword(confirmPassword: String): Boolean {
        return when {
            confirmPassword.isEmpty() -> updateState(showConfirmPasswordEmptyError())
                .let { false }
            confirmPassword.length < 8 -> updateState(showConfirmPasswordTooShortError())
                .let { false }
            // Compared against the stored password even when that password itself failed. For
            // example, password "abcdefgh" with confirmation "abcdefgi" passes the length check
            // and then fails here.
            confirmPassword != currentState.password -> updateState(showPasswordMismatchError())
                .let { false }
            else -> updateState(clearConfirmPasswordError())
                .let { true }
        }
    }

    fun showConfirmPasswordEmptyError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(confirmPasswordError = errorText(Descriptors.requiredFieldError()))
    }

    fun showConfirmPasswordTooShortError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(confirmPasswordError = errorText(Descriptors.passwordTooShortError()))
    }

    fun showPasswordMismatchError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(confirmPasswordError = errorText(Descriptors.passwordsMismatchError()))
    }

    fun clearConfirmPasswordError(): ChangePasswordState.() -> ChangePasswordState = {
        copy(confirmPasswordError = null)
    }

    fun onPasswordChanged(password: String) = updateState(updatePassword(password))

    fun onConfirmPasswordChanged(confirmPassword: String) =
        updateState(updateConfirmPassword(confirmPassword))

    /**
     * Any event that is not a ChangePasswordAction throws ClassCastException at this cast.
     */
    override suspend fun handleEvent(event: UiEvent) = handleAction(event as ChangePasswordAction)

    suspend fun handleAction(action: ChangePasswordAction) {
        when (action) {
            ChangePasswordAction.NavigateBack -> handleNavigation()
            ChangePasswordAction.ScreenOpened -> trackChangePasswordScreen()
            is ChangePasswordAction.PasswordChanged -> onPasswordChanged(action.value)
            is ChangePasswordAction.ConfirmPasswordChanged -> onConfirmPasswordChanged(action.value)
            ChangePasswordAction.Submit -> submitPasswordChange()
        }
    }
}
