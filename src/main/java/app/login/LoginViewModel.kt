/*
 * Drives a login screen: UI actions come in through handleEvent and onAction, which hand them to
 * private handlers that validate fields, call account use cases and replace an immutable
 * LoginViewState through update with copy. The validators both return a Boolean and write their
 * error text into state, so handlers run them before any network call and the screen shows the
 * reasons. A successful Google-token or email/password sign-in goes to routeAfterSignIn, which
 * reads the onboarding state and emits a navigation effect. Failures either show a toast on a
 * viewModelScope coroutine or set error fields that a delayed coroutine clears after three
 * seconds.
 */
package app.login

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.ui.LegacyLoginSheetState
import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import ai.elin.app.network.rest.dto.request.CreateAccountBody
import androidx.lifecycle.viewModelScope
import app.account.RecoverPasswordUseCase
import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.account.GoogleSignInUseCase
import app.account.SignInWithCodeUseCase
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.descriptors.AppDescriptors
import app.error.EmailValidator
import app.error.ErrorDialogMapper
import app.ui.BaseViewModel
import app.ui.UiEvent
import result.onFailure
import result.onSuccess
import app.session.OnboardingStateResolver
import app.text.UiText
import app.text.toUiText
import app.toast.ShowToastUseCase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One LoginViewState, built with its defaults, is handed to BaseViewModel. Every handler reads
 * currentState and writes a copy through update, so any field not named in a copy keeps its
 * previous value.
 */
class LoginViewModel(
    private val signWithGoogleUseCase: GoogleSignInUseCase,
    private val signWithAppleUseCase: SignInWithCodeUseCase,
    private val signWithCredentialsUseCase: EmailPasswordSignInUseCase,
    private val getOnboardingStateUseCase: OnboardingStateResolver,
    private val recoverPasswordUseCase: RecoverPasswordUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker
) : BaseViewModel<LoginViewState, UiEvent>(LoginViewState()) {

    private val logger = Logger.withTag("LoginViewModel")

    /**
     * Runs the shared EmailValidator, stores its result as emailError and returns true only when
     * that result is null. Because the field is overwritten on every call, a valid email also
     * clears an earlier error.
     */
    fun isEmailValid(email: String): Boolean {
        val error = EmailValidator.validate(email)
        update { copy(emailError = error) }
        return error == null
    }

    /**
     * Checks run in order: empty, then shorter than MIN_PASSWORD_LENGTH. For example, "" gives the
     * required-field text, "abc1234" (7 chars) gives the too-short text, and "abcd1234" (8 chars)
     * passes and clears passwordError.
     */
    fun isPasswordValid(password: String): Boolean {
        when {
            password.isEmpty() -> {
                update { copy(passwordError = AppDescriptors.requiredFieldText().toUiText()) }
                return false
            }
            password.length < MIN_PASSWORD_LENGTH -> {
                update { copy(passwordError = AppDescriptors.passwordTooShortText().toUiText()) }
                return false
            }
            else -> {
                update { copy(passwordError = null) }
                return true
            }
        }
    }

    /**
     * Runs the same two checks as isPasswordValid, then compares against the password held in
     * state rather than an argument. PasswordChanged must therefore have stored it first. Mismatch
     * is checked last, so a 5-character confirm reports too-short even if it differs.
     */
    fun isConfirmPasswordValid(confirmPassword: String): Boolean {
        when {
            confirmPassword.isEmpty() -> {
                update { copy(passwordConfirmError = AppDescriptors.requiredFieldText().toUiText()) }
                return false
            }
            confirmPassword.length < MIN_PASSWORD_LENGTH -> {
                update { copy(passwordConfirmError = AppDescriptors.passwordTooShortText().toUiText()) }
                return false
            }
            confirmPassword != currentState.password -> {
                update { copy(passwordConfirmError = AppDescriptors.passwordMismatchText().toUiText()) }
                return false
            }
            else -> {
                update { copy(passwordConfirmError = null) }
                return true
            }
        }
    }

    /**
     * The cast means any UiEvent that is not a LoginAction throws ClassCastException here.
     */
    override suspend fun handleEvent(event: UiEvent) = onAction(event as LoginAction)

    suspend fun onAction(action: LoginAction) {
        when (action) {
            is LoginAction.GoogleToken -> doGoogleSignIn(token = action.token)

            is LoginAction.GoogleLoginError -> {
                // Resets the Google spinner that doGoogleSignIn may have set, then logs the error
                // and shows it as a toast.
                update { copy(isGoogleButtonLoading = false) }
                logger.e { "Google login error: ${action.error}" }
                showToast(error = action.error)
            }

            is LoginAction.ErrorMessage -> {
                update {
                    copy(passwordConfirm = action.message)
                }
            }

            is LoginAction.EmailChanged -> {
                // Typing clears only this field's own error, so stale text disappears while the
                // other field's error stays.
                update {
                    copy(
                        email = action.email,
                        emailError = null
                    )
                }
            }

            is LoginAction.PasswordChanged -> {
                update {
                    copy(
                        password = action.password,
                        passwordError = null
                    )
                }
            }

            LoginAction.ScreenShown -> trackScreenEventUseCase.trackScreen(ScreenEvent.LOGIN)

            LoginAction.SignIn -> signInWithCredentials()
            LoginAction.OpenSignUp -> openSignUp()
            LoginAction.CreateAccount -> createAccount()
            LoginAction.ShowLoginClick -> onShowLogin()
            LoginAction.ShowLogin -> showLogin()
            LoginAction.ToggleSheet -> toggleSheetState()
            LoginAction.ForgotPassword -> onForgotPassword()
            LoginAction.SendPasswordReset -> sendPasswordReset()
            LoginAction.SignUpClick -> onSignUpClick()
            LoginAction.ResetForm -> resetLoginForm()
            LoginAction.AppleLoginClick -> onAppleLoginClick()
            LoginAction.GoogleLoginClick -> onGoogleLoginClick()
            // Only emits an effect; whatever collects effects decides what happens next.
            LoginAction.ContactSupport -> effects.emit(LoginEffect.ContactSupport)
        }
    }

    private fun showLogin() {
        update {
            copy(loginSheetState = LegacyLoginSheetState.LOGIN)
        }
    }

    /**
     * Clears both password fields and every error and closes the sheet (null), but keeps the
     * email. A reopened sheet therefore still shows the address entered before.
     */
    private fun resetLoginForm() {
        update {
            copy(
                password = "",
                emailError = null,
                passwordError = null,
                createAccountError = null,
                passwordConfirmError = null,
                loginSheetState = null,
                passwordConfirm = ""
            )
        }
        trackEventUseCase.trackClick(ClickEvent.Login.ResetForm)
    }

    /**
     * The stored email is validated first; if that fails, emailError stays set and no request is
     * sent. Success moves the sheet to PASSWORD_RESET_CONFIRM, while failure shows a toast with a
     * title mapped from the error. Both paths switch isResetPasswordProgress off.
     */
    private suspend fun sendPasswordReset() {
        if (!isEmailValid(currentState.email)) return
        update { copy(isResetPasswordProgress = true) }
        recoverPasswordUseCase(RecoverPasswordUseCase.Args(email = currentState.email))
            .onSuccess {
                update {
                    copy(
                        loginSheetState = LegacyLoginSheetState.PASSWORD_RESET_CONFIRM,
                        isResetPasswordProgress = false
                    )
                }
            }.onFailure { error ->
                showToast(ErrorDialogMapper.resolveErrorTitle(error))
                update { copy(isResetPasswordProgress = false) }
            }
    }

    /**
     * Only LOGIN and CREATE_ACCOUNT swap with each other. Any other value, including null or a
     * password-reset state, maps to null and closes the sheet. The form is cleared like
     * resetLoginForm, without tracking a click.
     */
    private fun toggleSheetState() {
        val currentScreen = currentState.loginSheetState
        val nextScreen = when (currentScreen) {
            LegacyLoginSheetState.LOGIN -> LegacyLoginSheetState.CREATE_ACCOUNT
            LegacyLoginSheetState.CREATE_ACCOUNT -> LegacyLoginSheetState.LOGIN
            else -> null
        }

        update {
            copy(
                password = "",
                emailError = null,
                passwordError = null,
                createAccountError = null,
                passwordConfirmError = null,
                loginSheetState = nextScreen,
                passwordConfirm = ""
            )
        }
    }

    private suspend fun createAccount() {
        // All three validators run before the check, with no short-circuit, so every invalid field
        // shows its error at once.
        val isEmailValid = isEmailValid(currentState.email)
        val isPasswordValid = isPasswordValid(currentState.password)
        val isPasswordRepeatedValid = isConfirmPasswordValid(currentState.passwordConfirm)

        when {
            // A single-branch when used as an early return once any field failed.
            !isEmailValid || !isPasswordValid || !isPasswordRepeatedValid -> return
        }

        update {
            copy(
                createAccountError = null,
                isCreateAccountLoading = true
            )
        }

        createAccountUseCase(
            CreateAccountUseCase.Args(
                body = CreateAccountBody(
                    email = currentState.email,
                    password = currentState.password,
                )
            )
        )
            .onSuccess {
                update {
                    copy(
                        isCreateAccountLoading = false,
                        loginSheetState = LegacyLoginSheetState.LOGIN,
                    )
                }
                // Signs in with the same stored email and password right after creation.
                // signInWithCredentials validates both again and, on success, routes by onboarding
                // state.
                signInWithCredentials()
            }
            .onFailure { error ->
                update {
                    copy(
                        createAccountError = ErrorDialogMapper.resolveErrorTitle(error),
                        isCreateAccountLoading = false
                    )
                }
                // Hide the error again after a short while
                viewModelScope.launch {
                    // The wait runs on its own coroutine, so createAccount returns at once and the
                    // error is cleared after SNACKBAR_RESEND_DELAY (3000 ms).
                    delay(SNACKBAR_RESEND_DELAY)
                    update {
                        copy(createAccountError = null)
                    }
                }
            }
    }

    /**
     * emit suspends until the effect is accepted, so the click is tracked after that.
     */
    private suspend fun openSignUp() {
        effects.emit(LoginEffect.OpenSignUp)
        trackEventUseCase.trackClick(ClickEvent.Login.OpenSignUp)
    }

    private fun onShowLogin() {
        update {
            copy(loginSheetState = LegacyLoginSheetState.LOGIN)
        }
        trackEventUseCase.trackClick(ClickEvent.Login.ShowLogin)
    }

    /**
     * On success the spinner is not reset here; routing takes over. On failure it is reset and the
     * mapped error title is shown as a toast.
     */
    private suspend fun doGoogleSignIn(token: String) {
        update { copy(isGoogleButtonLoading = true) }
        signWithGoogleUseCase(GoogleSignInUseCase.Args(token))
            .onSuccess {
                routeAfterSignIn(ClickEvent.Login.SignInType.GOOGLE)
            }
            .onFailure { error ->
                update { copy(isGoogleButtonLoading = false) }
                logger.e { "Google login error: ${error.message}" }
                showToast(error = ErrorDialogMapper.resolveErrorTitle(error))
            }
    }

    private fun onForgotPassword() {
        update {
            copy(loginSheetState = LegacyLoginSheetState.PASSWORD_RESET)
        }
        trackEventUseCase.trackClick(ClickEvent.Login.ForgotPassword)
    }

    private fun onSignUpClick() {
        update {
            copy(loginSheetState = LegacyLoginSheetState.CREATE_ACCOUNT)
        }
    }

    /**
     * Sets the Apple spinner and emits AppleLogin for the effect collector; this handler calls no
     * sign-in use case.
     */
    private suspend fun onAppleLoginClick() {
        update { copy(isAppleButtonLoading = true) }
        effects.emit(LoginEffect.AppleLogin)
        trackEventUseCase.trackClick(ClickEvent.Login.AppleLogin)
    }

    private suspend fun onGoogleLoginClick() {
        effects.emit(LoginEffect.GoogleLogin)
        trackEventUseCase.trackClick(ClickEvent.Login.GoogleLogin)
    }

    /**
     * Same validation pattern as createAccount, minus the confirm field. Both validators run, so
     * both errors can appear together.
     */
    private suspend fun signInWithCredentials() {
        val isEmailValid = isEmailValid(currentState.email)
        val isPasswordValid = isPasswordValid(currentState.password)

        when {
            !isEmailValid || !isPasswordValid -> return
        }

        update { copy(isLegacySignInButtonLoading = true) }
        signWithCredentialsUseCase(
            EmailPasswordSignInUseCase.Args(
                email = currentState.email,
                password = currentState.password
            )
        )
            .onSuccess { routeAfterSignIn(ClickEvent.Login.SignInType.LEGACY) }
            .onFailure { error ->
                update {
                    // Both fields get the same text, mapped from the error with loginErrorText
                    // passed as the second argument, so both inputs highlight together.
                    copy(
                        isLegacySignInButtonLoading = false,
                        emailError = ErrorDialogMapper.toUiText(error, AppDescriptors.loginErrorText()),
                        passwordError = ErrorDialogMapper.toUiText(error, AppDescriptors.loginErrorText())
                    )
                }
                logger.e { "Legacy login error: ${error.message}" }
                // Hide the field errors again after a short while
                viewModelScope.launch {
                    // As in createAccount, the field errors clear 3000 ms later without blocking
                    // this function.
                    delay(SNACKBAR_RESEND_DELAY)
                    update {
                        copy(emailError = null, passwordError = null)
                    }
                }
            }

        // Tracked after the request finishes, on both success and failure, but not when validation
        // returned early.
        trackEventUseCase.trackClick(ClickEvent.Login.LegacySignIn)
    }

    /**
     * Each navigating branch launches its own coroutine to track and then emit, so the sheet is
     * closed below without waiting for the emit. USER_NOT_LOGGED does nothing, and a failed
     * onboarding lookup is only logged.
     */
    private suspend fun routeAfterSignIn(signInType: ClickEvent.Login.SignInType) {
        getOnboardingStateUseCase()
            .onSuccess { onboardingState ->
                logger.d { "Onboarding state: $onboardingState" }
                when (onboardingState) {
                    OnboardingState.USER_NOT_LOGGED -> {}
                    OnboardingState.NAME_NOT_SET -> {
                        viewModelScope.launch {
                            trackEventUseCase.trackClick(ClickEvent.Login.SignInOnboarding(signInType))
                            effects.emit(LoginEffect.NameNotSetNavigation)
                        }
                    }
                    OnboardingState.NOT_FINISHED -> {
                        viewModelScope.launch {
                            trackEventUseCase.trackClick(ClickEvent.Login.SignInOnboarding(signInType))
                            effects.emit(LoginEffect.NotFinishedNavigation(QuestionArgs(false)))
                        }
                    }
                    OnboardingState.FINISHED -> {
                        viewModelScope.launch {
                            trackEventUseCase.trackClick(ClickEvent.Login.SignInFinished(signInType))
                            effects.emit(LoginEffect.FinishedNavigation(HomeArgs()))
                        }
                    }
                }
            }
            .onFailure { error ->
                logger.e { "Get onboarding state error: ${error.message}" }
            }

        // Runs after either outcome of the onboarding lookup, so the sheet closes even when no
        // navigation is emitted.
        update { copy(loginSheetState = null) }
    }

    /**
     * Launched on viewModelScope so callers do not suspend. A failure of the toast use case is
     * only logged, and the non-inverted style is the default.
     */
    private fun showToast(error: UiText, isInverseStyle: Boolean = false) {
        viewModelScope.launch {
            showToastUseCase(
                ShowToastUseCase.Args(
                    text = error,
                    inverted = isInverseStyle
                )
            ).onFailure { toastError ->
                logger.e(toastError) { "Error showing toast" }
            }
        }
    }

    companion object {
        /**
         * Minimum length in characters, shared by the password and confirm checks.
         */
        private const val MIN_PASSWORD_LENGTH = 8
        /**
         * Milliseconds that a create-account or sign-in error stays visible before the delayed
         * update clears it.
         */
        private const val SNACKBAR_RESEND_DELAY = 3000L
    }

}
