/*
 * Launches the real MainActivity under Robolectric and checks where the start routing lands for
 * each user state: new, signed in without a name, named but still in the onboarding, fully
 * onboarded, and without notification permission. Further tests cover links handed to
 * processIntent or carried in the launch intent, a refused token refresh, a maintenance response,
 * tab state in the bottom bar and the idle chat opener on home. Every test first prepares the user
 * through startApp and the sign-in or naming helpers. It then launches the activity in an
 * ActivityScenario closed by use, and waits on the compose tree rather than asserting at once.
 */
package start

import ai.elin.app.android.MainActivity
import app.analytics2.TrackedElement.EnterNameElement
import app.analytics2.TrackedElement.IntroductionElement
import app.analytics2.TrackedElement.NotificationPromptElement
import app.analytics2.TrackedElement.OnboardingElement
import android.app.NotificationManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.chat.ChatApi
import app.onboarding3.ApplicationPersistence
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Rule
import result.Result
import org.junit.Test
import testing.nameThroughTheApp
import testing.AppTest
import testing.signInThroughTheApp
import testing.startApp

/** The real App and MainActivity, routed by the root view model against the server stand-in. */
class AppStartTest : AppTest(mainAtOnce = false) {
    @get:Rule
    val compose = createEmptyComposeRule()


    /**
     * Polls for up to 10 s until at least one node carries the tag, or the text when no tag is
     * given. The unmerged tree lets nodes inside merged parents match. Calling it with neither
     * argument throws at text!!.
     */
    private fun shows(tag: String? = null, text: String? = null) = compose.waitUntil(10_000) {
        (if (tag != null) compose.onAllNodesWithTag(tag, useUnmergedTree = true) else compose.onAllNodesWithText(text!!, useUnmergedTree = true))
            .fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The intro screen is found by this element's name used as its test tag.
     */
    private val intro = IntroductionElement.IntroductionContainerElement.name

    @Test
    fun newUserStartsOnTheIntroWhichLeadsToLoginAndBackLeavesTheApp() {
        startApp(server)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shows(tag = intro)
            // A swipe up on the intro must lead to the login screen.
            compose.onNodeWithTag(intro).performTouchInput { swipeUp() }
            shows(tag = "login_title")
            // Back on the login screen reached from the intro finishes the activity instead of
            // returning to the intro.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun signedInUserWithoutANameIsAskedForIt() {
        signInThroughTheApp(startApp(server))
        // The user is signed in but never named, so the start must show the name input.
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
            // The link must open the chat on top of the running home screen.
            shows(text = "Message")
        }
    }

    @Test
    fun namedUserWhoHasNotFinishedTheOnboardingGetsTheQuestions() {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        nameThroughTheApp(koin)
        // The user is named but finishOnboarding is not set, so the start must show an onboarding
        // question.
        ActivityScenario.launch(MainActivity::class.java).use { shows(tag = OnboardingElement.OnboardingQuestionTitleElement.name) }
    }

    @Test
    fun withoutThePermissionTheNotificationPromptShowsOnceThenTheStartGoesHome() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        // Notifications are switched off on the shadowed manager before the first launch.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The first launch shows the permission prompt. The second launch, in a fresh scenario,
        // goes straight home, which shows the prompt is offered once only.
        ActivityScenario.launch(MainActivity::class.java).use { shows(tag = NotificationPromptElement.AllowNotificationsElement.name) }
        ActivityScenario.launch(MainActivity::class.java).use { shows(text = "Hi Ana") }
    }

    /** Home after the first start: the billing stand-in's intro paywall over it, closed. */
    private fun homeWithThePaywallClosed() {
        // Tests that tap other elements call this first, so the paywall cannot cover their
        // targets. The final wait fails the test if a Close node remains after 10 s.
        shows(text = "Hi Ana")
        shows(text = "Close")
        compose.onNodeWithText("Close").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Close").fetchSemanticsNodes().isEmpty() }
    }

    /** A request made off the main thread, as the app's own screens make them. */
    private fun request(koin: org.koin.core.Koin) = thread { runBlocking { koin.get<ElinApiManager>().getUser() } }

    @Test
    fun aRefusedTokenRefreshLeadsBackToLogin() {
        val koin = startApp(server)
        signInThroughTheApp(koin, finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            shows(text = "Hi Ana")
            // Both tokens of the signed-in account are expired, so the refresh attempt itself is
            // refused.
            server.expireAccessToken("ana@example.org")
            server.expireRefreshToken("ana@example.org")
            // This request needs a refresh. When the refresh is refused, the app must drop the
            // session and route back to the intro.
            request(koin)
            shows(tag = intro)
        }
    }

    @Test
    fun aServerUnderMaintenanceShowsTheMaintenanceScreenAndItsRetryReturnsHome() {
        val koin = startApp(server)
        signInThroughTheApp(koin, finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            homeWithThePaywallClosed()
            // Only the test's own request: an earlier test's app, its idle chat opener still
            // pending, also calls this server and must not take the 503.
            server.failNextRequests(1, path = "v2/users/me")
            // The request receives the failure set up above and must switch the app to the
            // maintenance screen. Try again must then bring home back.
            request(koin)
            shows(text = "Under maintenance")
            compose.onNodeWithText("Try again").performClick()
            shows(text = "Hi Ana")
        }
    }

    @Test
    fun aLinkInTheLaunchIntentOpensItsScreenOverHome() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("elinai://openChat"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // The link is the launch intent itself, so the chat has to open on top of the home that
        // the start routing builds.
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            shows(text = "Message")
            // The second check after a one-second pause shows the chat is still on screen once the
            // start has settled. The back press then proves home lies beneath it.
            Thread.sleep(1_000)
            shows(text = "Message")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            shows(text = "Hi Ana")
        }
    }

    @Test
    fun eachTabOfTheBottomBarOpensItsGraphAndKeepsItsState() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            homeWithThePaywallClosed()
            // The first four nodes with the Tab role are taken, in order, as home, missions, hub
            // and profile. The destructuring depends on that order.
            val (home, missions, hub, profile) = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
                .let { tabs -> List(4) { tabs[it] } }
            missions.performClick()
            shows(text = "Your progress")
            hub.performClick()
            shows(text = "Discover your personality")
            profile.performClick()
            shows(text = "Log out")
            // Scrolling the profile down to Community sets a scroll position. After a trip to
            // home, Community must still be displayed, which shows the profile tab kept its state.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Community"))
            home.performClick()
            shows(text = "Hi Ana")
            profile.performClick()
            shows(text = "Log out")
            compose.onNodeWithText("Community").assertIsDisplayed()
            // Back from the profile tab returns to home rather than leaving the app.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            shows(text = "Hi Ana")
            compose.onNodeWithContentDescription("Chat").performClick()
            shows(text = "Message")
        }
    }

    @Test
    fun theChatOpenedFromHomeStopsTheIdleChatOpenerThatStayingOnHomeBrings() {
        val koin = startApp(server)
        signInThroughTheApp(koin, finishOnboarding = true)
        // No intro paywall to close: the chat is opened well within the 10 s.
        runBlocking { koin.get<ApplicationPersistence>().setIntroPaywallShowed(true) }
        // This account's chats on this server that the idle ("no action") opener began.
        val idleOpeners = { runBlocking { (koin.get<ChatApi>().getChatHistory(20, 1) as Result.Success).data.items.count { "how is your day going" in it.title } } }
        ActivityScenario.launch(MainActivity::class.java).use {
            shows(text = "Hi Ana")
            compose.onNodeWithContentDescription("Chat").performClick()
            shows(text = "Message")
            Thread.sleep(11_000)
            // Staying 11 s in the chat must have started no idle chat, so opening the chat stopped
            // the opener. idleOpeners counts matching titles only among the first 20 chats of page
            // 1.
            assertEquals(0, idleOpeners())
        }
        // A second launch that stays on home must let the opener start exactly one such chat
        // within 15 s.
        ActivityScenario.launch(MainActivity::class.java).use {
            shows(text = "Hi Ana")
            compose.waitUntil(15_000) { idleOpeners() == 1 }
        }
    }
}
