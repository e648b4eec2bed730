/*
 * Walks the missions tab and the news feed from home in the launched MainActivity. It covers
 * collapsing and expanding a mission group, tasks that open a link or an in-app screen, and feed
 * items that open a blog detail in the app or an outside page. count, shows and gone all match by
 * substring on the unmerged tree. Opened pages are read from the shadow application's started
 * activities, which pagesOpened drains, so each comparison sees only what the latest tap started.
 */
package start

import ai.elin.app.android.MainActivity
import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.news.NewsFeedFetcher
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.signInThroughTheApp
import testing.startApp

/** The missions tab and the news feed, reached from home in the real MainActivity. */
class MissionsAndNewsTest : AppTest(mainAtOnce = false) {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size

    private fun shows(text: String) = compose.waitUntil(10_000) { count(text) > 0 }

    private fun gone(text: String) = compose.waitUntil(10_000) { count(text) == 0 }

    /** Home, with the billing stand-in's first-launch paywall closed. */
    private fun home() {
        shows("Hi Ana")
        // The paywall may or may not appear. A 3 s wait that times out is swallowed by
        // runCatching, and Close is clicked only if it is there. The last wait fails the test if a
        // paywall is still shown after 5 s.
        runCatching { compose.waitUntil(3_000) { compose.onAllNodesWithTag("Paywall").fetchSemanticsNodes().isNotEmpty() } }
        if (count("Close") > 0) compose.onNodeWithText("Close").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("Paywall").fetchSemanticsNodes().isEmpty() }
    }

    /** The pages the app opened in a browser tab since the last call. */
    private fun pagesOpened() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.dataString }.toList()

    @Test
    fun missionsTabGroupsMissionsExpandsTasksAndATaskOpensItsPageOrItsScreen() {
        signInThroughTheApp(startApp(server), finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            home()
            // The second node with the Tab role, index 1, is the missions tab.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
            shows("Getting started")
            compose.onNodeWithText("Active").assertExists()
            compose.onNodeWithText("Welcome").assertExists()

            compose.onNodeWithText("Getting started").performClick()
            // Clicking the group header collapses it and hides its task. A second click expands it
            // again.
            gone("Answer the first questions")
            compose.onNodeWithText("Getting started").performClick()
            shows("Answer the first questions")

            // Drains any earlier activity starts, so the next comparison sees only the Big Five
            // tap.
            pagesOpened()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Big Five"))
            compose.onNodeWithText("Big Five").performClick()
            // This task leaves the compose tree: it starts an activity for the selfscan link,
            // which must be the only start.
            compose.waitUntil(5_000) { pagesOpened() == listOf("elinai://selfscan") }
            // performScrollToNode fails if no Coming soon entry exists in the list, so this checks
            // that the entry is present.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Coming soon"))

            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Have a chat"))
            compose.onNodeWithText("Have a chat").performClick()
            shows("Message")
        }
    }

    @Test
    fun newsFeedOpensABlogInItsDetailAndOtherNewsAsAPage() {
        val koin = startApp(server)
        signInThroughTheApp(koin, finishOnboarding = true)
        // Clearing the analytics before launch keeps events from earlier tests out of the final
        // check.
        val analytics = FirebaseAnalytics.getInstance(app).apply { clear() }
        ActivityScenario.launch(MainActivity::class.java).use {
            home()
            compose.onNodeWithText("See all").performClick()
            shows("A short routine to close the day.")
            // See all replaces home with the feed instead of drawing over it.
            gone("Hi Ana")

            pagesOpened()
            compose.onNodeWithText("New: love language test").performClick()
            // A news item that is not a blog opens its URL as an activity start, and must be the
            // only start.
            compose.waitUntil(5_000) { pagesOpened() == listOf("https://example.org/news/love-language") }

            compose.onNodeWithText("Five-minute evening reset").performClick()
            // A blog item opens its detail in place of the feed, and toolbar_back returns to the
            // feed.
            gone("A short routine to close the day.")
            shows("Five-minute evening reset")
            shows("Dec 1, 2026")
            shows("Put the phone away")
            compose.onNodeWithTag("toolbar_back").performClick()
            shows("A short routine to close the day.")
        }
        val events = analytics.events.map { it.name }
        // events.toString() is the failure message, so a failing run shows which events did
        // arrive.
        assertTrue(events.toString(), events.containsAll(listOf("newsfeed_item", "blog_detail", "blog_clicked")))
        val read = runBlocking { koin.get<NewsFeedFetcher>()() }.filter { it.isRead }.map { it.id }
        // After the two taps, the fetcher must report exactly items 3 and 2 as read, in the order
        // it lists them.
        assertEquals(listOf(3L, 2L), read)
    }
}
