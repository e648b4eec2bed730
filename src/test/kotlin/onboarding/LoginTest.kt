/*
 * Drives LoginViewModel from the app's Koin through the email sheet (sign-in, account creation and
 * password reset) and records its effects. A successful sign-in emits NameNotSetNavigation as its
 * only effect and closes the sheet. It also leaves an access token, a session with the email and
 * cached onboarding questions. Bad input and a wrong password only set error texts in the state.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.startApp
import ai.elin.app.android.R
import ai.elin.app.feature.data.model.ui.LegacyLoginSheetState
import ai.elin.app.network.rest.dto.request.CreateAccountBody
import app.login.LoginAction
import app.login.LoginEffect
import app.login.LoginViewModel
import app.onboarding.OnboardingStore
import app.text.UiText
import app.user.UserPersistenceWrapper
import auth.AuthenticationContract
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun signInFromTheSheetRefusesBadInputThenBootstrapsTheSessionAndAsksForTheName() = runBlocking {
        val koin = startApp(server)
        koin.get<ElinApiManager>().createAccount(CreateAccountBody(EMAIL, PASSWORD))
        val vm = koin.get<LoginViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)

        vm.onAction(LoginAction.ShowLoginClick)
        vm.onAction(LoginAction.EmailChanged("not-an-email"))
        vm.onAction(LoginAction.PasswordChanged("short"))
        // Both checks come from the same SignIn, so one action can report an email error and a
        // password error together.
        vm.onAction(LoginAction.SignIn)
        assertEquals(UiText.of(R.string.invalid_email_text), vm.currentState.emailError)
        assertEquals(UiText.of(R.string.password_too_short_text), vm.currentState.passwordError)

        vm.onAction(LoginAction.EmailChanged(EMAIL))
        vm.onAction(LoginAction.PasswordChanged("wrong-password"))
        vm.onAction(LoginAction.SignIn)
        // A wrong password is reported on the email field with login_error_text, and no access
        // token is stored.
        assertEquals(UiText.of(R.string.login_error_text), vm.currentState.emailError)
        assertNull(koin.get<AuthenticationContract>().loadAccessToken())

        vm.onAction(LoginAction.PasswordChanged(PASSWORD))
        vm.onAction(LoginAction.SignIn)
        // The effect list holds only NameNotSetNavigation, so none of the refused attempts emitted
        // an effect.
        assertEquals(listOf<Any>(LoginEffect.NameNotSetNavigation), effects)
        assertNull(vm.currentState.loginSheetState)
        assertNotNull(koin.get<AuthenticationContract>().loadAccessToken())
        assertEquals(EMAIL, koin.get<UserPersistenceWrapper>().getSession()?.email)
        // Signing in also fills the cache of onboarding questions in OnboardingStore.
        assertTrue(koin.get<OnboardingStore>().getCachedQuestions().isNotEmpty())
        collector.cancel()
    }

    @Test
    fun createAccountRefusesAMismatchThenSignsInWithTheNewAccount() = runBlocking {
        val koin = startApp(server)
        val vm = koin.get<LoginViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)

        vm.onAction(LoginAction.SignUpClick)
        assertEquals(LegacyLoginSheetState.CREATE_ACCOUNT, vm.currentState.loginSheetState)
        vm.onAction(LoginAction.EmailChanged(EMAIL))
        vm.onAction(LoginAction.PasswordChanged(PASSWORD))
        // LoginAction.ErrorMessage carries the repeated password in this test; a value that
        // differs from PASSWORD sets password_mismatch_text on passwordConfirmError.
        vm.onAction(LoginAction.ErrorMessage("another-password"))
        vm.onAction(LoginAction.CreateAccount)
        assertEquals(UiText.of(R.string.password_mismatch_text), vm.currentState.passwordConfirmError)

        vm.onAction(LoginAction.ErrorMessage(PASSWORD))
        // With matching passwords, CreateAccount also signs the new account in, as the session
        // checked below shows.
        vm.onAction(LoginAction.CreateAccount)
        assertEquals(listOf<Any>(LoginEffect.NameNotSetNavigation), effects)
        assertEquals(EMAIL, koin.get<UserPersistenceWrapper>().getSession()?.email)
        collector.cancel()
    }

    @Test
    fun passwordResetAsksTheRecoveryEndpointThenConfirmsAndGoesBackToLogin() = runBlocking {
        val vm = startApp(server).get<LoginViewModel>()
        vm.onAction(LoginAction.ShowLoginClick)
        vm.onAction(LoginAction.ForgotPassword)
        vm.onAction(LoginAction.EmailChanged(EMAIL))
        vm.onAction(LoginAction.SendPasswordReset)
        assertEquals(LegacyLoginSheetState.PASSWORD_RESET_CONFIRM, vm.currentState.loginSheetState)
        // The stub server records one recovery request, for the email entered.
        assertEquals(listOf(EMAIL), server.recoveryRequests)
        // ShowLogin leaves the confirmation and returns the sheet to LOGIN.
        vm.onAction(LoginAction.ShowLogin)
        assertEquals(LegacyLoginSheetState.LOGIN, vm.currentState.loginSheetState)
    }

    private companion object {
        /**
         * Shared by the account created on the server and the session checks.
         */
        const val EMAIL = "ana@mail.example"
        const val PASSWORD = "secret-pass"
    }
}
