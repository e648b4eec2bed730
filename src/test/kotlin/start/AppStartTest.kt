package start

import ai.elin.app.android.MainActivity
import app.analytics2.TrackedElement.EnterNameElement
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.signInThroughTheApp
import testing.startApp

/** The real App and MainActivity, routed by the root view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun shows(tag: String? = null, text: String? = null) = compose.waitUntil(10_000) {
        (if (tag != null) compose.onAllNodesWithTag(tag, useUnmergedTree = true) else compose.onAllNodesWithText(text!!, useUnmergedTree = true))
            .fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun newUserStartsOnTheLoginScreen() {
        startApp(server)
        ActivityScenario.launch(MainActivity::class.java).use { shows(tag = "login_title") }
    }

    @Test
    fun signedInUserWithoutANameIsAskedForIt() {
        signInThroughTheApp(startApp(server))
        ActivityScenario.launch(MainActivity::class.java).use { shows(tag = EnterNameElement.EnterNameInputElement.name) }
    }

    @Test
    fun signedInUserWhoFinishedTheOnboardingStartsHome() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use { shows(text = "Hi Ana") }
    }

    @Test
    fun openChatLinkOpensTheChat() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shows(text = "Hi Ana")
            // What onNewIntent does with a link that arrives while the app runs.
            scenario.onActivity { it.processIntent(Intent(Intent.ACTION_VIEW, Uri.parse("elinai://openChat"))) }
            shows(text = "Message")
        }
    }
}
