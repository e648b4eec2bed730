package onboarding

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.analytics2.TrackedElement.LoginDialogElement
import app.login2.LoginScreenUi
import app.theme.AppTheme
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A phone-sized screen, so that the whole sign-in form fits in the sheet. */
@Config(qualifiers = "w360dp-h780dp")
class LoginScreenTest : OnboardingTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun signInThroughTheLegacySheetLeadsANewUserToEnterTheirName() {
        val koin = startOnboarding(server)
        runBlocking { koin.get<ElinApiManager>().createAccount(CreateAccountBody("ana@mail.example", "secret-pass")) }
        var askedForName = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(isDarkTheme = false) {
                LoginScreenUi(onShowHome = {}, onShowSetName = { askedForName = true }, onShowQuestion = {})
            }
        }

        compose.onNodeWithText("Sign in another way").performClick()
        compose.onNodeWithTag(LoginDialogElement.LoginDialogEmailElement.name).performTextInput("ana@mail.example")
        compose.onNodeWithTag(LoginDialogElement.LoginDialogPasswordElement.name).performTextInput("secret-pass")
        compose.onNodeWithTag(LoginDialogElement.LoginDialogLoginButtonElement.name).performClick()
        compose.waitUntil(10_000) { askedForName }
    }
}
