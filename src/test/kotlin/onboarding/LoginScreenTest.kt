/*
 * Renders the login screen and its dialog. The first test signs in with an account created
 * beforehand through ElinApiManager and expects onShowSetName, as that account has no name. The
 * second shows the dialog content while loading and checks that a tap on the login button does not
 * reach its callback.
 */
package onboarding

import testing.AppScreenTest
import testing.show
import testing.startApp
import ai.elin.app.network.rest.dto.request.CreateAccountBody
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.analytics2.TrackedElement.LoginDialogElement
import app.login2.LoginDialogContent
import app.login2.LoginScreenUi
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginScreenTest : AppScreenTest() {

    @Test
    fun signInThroughTheLegacySheetLeadsANewUserToEnterTheirName() {
        val koin = startApp(server)
        // The account is created directly through the API, so only the sign-in goes through the
        // UI.
        runBlocking { koin.get<ElinApiManager>().createAccount(CreateAccountBody("ana@mail.example", "secret-pass")) }
        var askedForName = false
        show { LoginScreenUi(onShowHome = {}, onShowSetName = { askedForName = true }, onShowQuestion = {}) }

        // Tapping this text opens the form whose fields are filled in below.
        compose.onNodeWithText("Sign in another way").performClick()
        compose.onNodeWithTag(LoginDialogElement.LoginDialogEmailElement.name).performTextInput("ana@mail.example")
        compose.onNodeWithTag(LoginDialogElement.LoginDialogPasswordElement.name).performTextInput("secret-pass")
        compose.onNodeWithTag(LoginDialogElement.LoginDialogLoginButtonElement.name).performClick()
        compose.waitUntil(10_000) { askedForName }
    }

    @Test
    fun aSignInInFlightTakesNoTapsOnTheHiddenForm() {
        startApp(server)
        var signIns = 0
        show {
            LoginDialogContent({}, "ana@mail.example", "secret-pass", {}, {}, { signIns++ }, {}, {}, isLoading = true)
        }

        compose.onNodeWithTag(LoginDialogElement.LoginDialogLoginButtonElement.name).performClick()
        // waitForIdle lets any pending click handling finish before the count is checked.
        compose.waitForIdle()
        assertEquals(0, signIns)
    }
}
