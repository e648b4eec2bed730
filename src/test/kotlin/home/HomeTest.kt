/*
 * Tests the home screen and its view model against a StubServer: greeting by name, mood logging
 * and its failure, the chat and app feedback cards, news, banners, the plugin card and the
 * feedback screen. signedIn starts Koin, swaps in a WidgetManager that records moods, signs in,
 * names the user and backdates the stored profile, so age-based feedback rules can be tested.
 * Navigation callbacks append to opened, and web links are caught by collecting WebNavigator
 * events started before the tap. On-screen and posted-feedback checks poll until they hold.
 */
package home

import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.network.rest.dto.response.MoodResponse
import ai.elin.app.util.domain.AcceptedLanguage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import allownotifications.ui.FeedbackScreenWrapper
import app.network.chat.ChatApi
import k1.FeedbackStore
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import home.screen.HomeScreenWrapper
import org.junit.Rule
import app.chat3.ChatPersistence
import app.home2.FeedbackEvent
import app.home2.HomeViewModel
import app.session.PersistenceDataLoader
import app.toast.ToastFlowSource
import app.ui.ChatOpenerEvent
import app.ui.ToastData
import app.web.WebNavigator
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import snackbar.SnackbarObserver
import app.user.UserPersistenceWrapper
import ai.elin.app.persistence.data.model.user.User
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.LanguageHolder
import network.api.ElinApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.news.NewsAlertSync
import result.Result
import stubserver.StubServer
import testing.nameThroughTheApp
import testing.show
import testing.signInThroughTheApp
import testing.awaitUntil
import testing.startApp
import widget.WidgetManager
import x3.FeedbackPersistence
import app.feedback.usecase.ShouldShowChatFeedbackUseCase

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(0)
    /**
     * Moods handed to the recording WidgetManager, in order.
     */
    private val widgetMoods = mutableListOf<MoodResponse>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Starts the app against the stand-in and signs in a user named [name], a member for [profileAgeDays]. */
    private fun signedIn(name: String, profileAgeDays: Int = 1): Koin = startApp(server).also { koin ->
        // The widget that App hands in, as a record of what it was given.
        koin.loadModules(listOf(module { single<WidgetManager> { object : WidgetManager { override suspend fun updateWidget(mood: MoodResponse) { widgetMoods += mood } } } }))
        // Signs in with EMAIL, so feedback the server receives can be looked up by it.
        signInThroughTheApp(koin, email = EMAIL)
        nameThroughTheApp(koin, name)
        runBlocking {
            val user = (koin.get<ElinApiManager>().getUser() as Result.Success).data
            // Overwrites the stored user with a creation time profileAgeDays ago; the app feedback
            // tests use 100 and 90.
            koin.get<UserPersistenceWrapper>().saveUser(User(user.id, user.email, user.username, created = Clock.System.now() - profileAgeDays.days))
        }
    }

    /**
     * A separate view model, with OnViewAppeared sent, for checking and driving state directly.
     */
    private fun Koin.home(): HomeViewModel =
        get<HomeViewModel> { parametersOf(HomeArgs()) }.also { it.onIntent(FeedbackEvent.OnViewAppeared) }

    /**
     * Navigation callbacks record their targets here; a blog is recorded as blog followed by its
     * id.
     */
    private val opened = mutableListOf<String>()

    private fun showHome() = show {
        HomeScreenWrapper(
            HomeArgs(),
            onShowBlogDetail = { opened += "blog $it" },
            onShowFeedback = { opened += "feedback" },
            onShowPluginInfo = { opened += "plugin" },
            onShowNewsFeed = { opened += "news feed" },
        )
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Every feedback body the server got for this test's user, as JSON objects.
     */
    private fun feedbackPosted() = server.feedback(EMAIL).map { it.jsonObject }

    @Test
    fun greetsTheUserByNameInTheCzechVocative() {
        val koin = signedIn("Petr")
        // Set after sign-in and before composing, so the greeting is built in Czech and Petr
        // becomes Petře.
        koin.get<LanguageHolder>().setAppLanguage(AcceptedLanguage.CZECH)
        showHome()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Hi Petře").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun loggedMoodIsPostedShownKeptAfterARestartAndOpensTheMoodChat() {
        val koin = signedIn("Ana")
        // UNDISPATCHED starts collecting at once, so the snackbar event is not missed if it comes
        // before the next line runs.
        val snackbar = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { koin.get<SnackbarObserver>().execute(Unit).first() }
        showHome()
        compose.onNodeWithText("Add mood").performClick()
        compose.waitForIdle()
        // No mood is picked before submitting, and 0 is what is posted, as checked below.
        compose.onNodeWithText("Submit").performClick()
        awaitUntil("the posted mood") { widgetMoods.isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Edit mood").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, widgetMoods.single().mood)
        // Logging a mood stores the session id of a mood chat opener.
        awaitUntil("the mood chat opener") { runBlocking { koin.get<ChatPersistence>().getChatOpenerSessionId() } != null }
        assertEquals(ChatOpenerType.MOOD, (runBlocking { snackbar.await() } as ChatOpenerEvent.ChatOpener).type)

        // A new view model reads the mood back, as after a restart.
        val restarted = koin.home()
        awaitUntil("the mood read back") { restarted.currentState.lastMood == 0 }
    }

    @Test
    fun failedMoodPostRestoresThePreviousMoodAndShowsAToast() {
        val koin = signedIn("Ana")
        val home = koin.home()
        home.onIntent(FeedbackEvent.SubmitMood(1))
        // Waits for the first post to finish, so there is a previous mood, 1, to restore.
        awaitUntil("the first mood") { widgetMoods.isNotEmpty() && !home.currentState.isSubmittingMood }
        // Collecting starts at once, for the same reason as the snackbar above.
        val toast = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { koin.get<ToastFlowSource>().execute(Unit).first() }
        // The next request fails, so the mood of 2 is not posted.
        server.failNextRequests(1)
        home.onIntent(FeedbackEvent.SubmitMood(2))
        awaitUntil("the toast") { toast.isCompleted }
        // The mood falls back from 2 to the previous 1.
        assertEquals(1, home.currentState.lastMood)
        assertNotNull(runBlocking { toast.await() } as ToastData)
    }

    @Test
    fun chatFeedbackCardClosesOrSendsTheRatingForTheChat() {
        val koin = signedIn("Ana")
        val chatId = runBlocking { (koin.get<ChatApi>().createChat() as Result.Success).data.id }
        showHome()
        compose.waitForIdle()
        // The card is shown for a fresh chat once the screen is idle.
        runBlocking { koin.get<FeedbackStore>().show(chatId) }
        awaitUntil("the card") { shown("How was this chat?") }
        compose.onNodeWithContentDescription("Close").performClick()
        awaitUntil("the card to close") { !shown("How was this chat?") }

        // Closing does not stop the card from being shown again for the same chat.
        runBlocking { koin.get<FeedbackStore>().show(chatId) }
        awaitUntil("the card again") { shown("How was this chat?") }
        // Stars are found by content description; Star 2 gives a rating of 2.
        compose.onNodeWithContentDescription("Star 2").performClick()
        compose.onNodeWithText("Submit").performClick()
        awaitUntil("the rating") { feedbackPosted().isNotEmpty() }
        val sent = feedbackPosted().single()
        assertEquals("chat", sent["type"]!!.jsonPrimitive.content)
        assertEquals(chatId, sent["session_id"]!!.jsonPrimitive.content)
        // The server marks the chat as having feedback.
        assertTrue(runBlocking { (koin.get<ChatApi>().getMessages(chatId) as Result.Success).data.feedbackGiven })
        awaitUntil("the card to hide") { !shown("How was this chat?") }
    }

    @Test
    fun appFeedbackSheetShowsForAnOldProfileSendsStarsAndCommentThenWaits() {
        // An age of 100 days shows the sheet, while 90, tested below, does not.
        val koin = signedIn("Ana", profileAgeDays = 100)
        showHome()
        awaitUntil("the sheet") { shown("Share your feedback") }
        // A separate view model lets the test submit the sheet directly.
        val home = koin.home()
        awaitUntil("the sheet state") { home.currentState.showAppThreeMonthFeedbackSheet }
        home.onIntent(FeedbackEvent.OnAppThreeMonthFeedbackSubmitted(5, "Lovely app"))
        awaitUntil("the feedback") { feedbackPosted().isNotEmpty() }
        val sent = feedbackPosted().single()
        assertEquals("generic", sent["type"]!!.jsonPrimitive.content)
        assertEquals("Lovely app", sent["comment"]!!.jsonPrimitive.content)
        assertEquals(5, sent["feedback"]!!.jsonPrimitive.content.toInt())
        awaitUntil("the sheet to close") { !home.currentState.showAppThreeMonthFeedbackSheet }

        // Just shown, so the next visit waits 14 days.
        awaitUntil("the showing recorded") { runBlocking { koin.get<FeedbackPersistence>().lastShowed() } != null }
        // Right after a showing, ShouldShowChatFeedbackUseCase returns false.
        assertFalse(runBlocking { koin.get<ShouldShowChatFeedbackUseCase>()() })
    }

    @Test
    fun appFeedbackSheetWaitsForAProfileOlderThanNinetyDays() {
        val koin = signedIn("Ana", profileAgeDays = 90)
        // At exactly 90 days it is false, so the profile must be older than 90 days.
        assertFalse(runBlocking { koin.get<ShouldShowChatFeedbackUseCase>()() })
    }

    @Test
    fun newsItemsOpenTheBlogDetailOrTheirUrlAndAllOpensTheNewsFeed() {
        val koin = signedIn("Ana")
        // The session start refreshes the stored feed from the server.
        runBlocking { koin.get<NewsAlertSync>()(true) }
        // Collecting starts before the taps, so the second item's URL is caught.
        val urls = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { koin.get<WebNavigator>().events().first() }
        showHome()
        awaitUntil("the news") { shown("Why naming a feeling helps") }
        // The first item opens blog detail with id 1, the second has a URL and goes to
        // WebNavigator, and See all opens the news feed.
        compose.onNodeWithText("Why naming a feeling helps").performClick()
        compose.onNodeWithText("New: love language test").performClick()
        compose.onNodeWithText("See all").performClick()
        awaitUntil("the news feed") { opened.size == 2 }
        assertEquals(listOf("blog 1", "news feed"), opened)
        assertEquals(WebNavigator.WebNavigation.Open("https://example.org/news/love-language"), runBlocking { urls.await() })
    }

    @Test
    fun bannersOpenTheHelpLineAndTheFeedbackScreen() {
        val koin = signedIn("Ana")
        val urls = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { koin.get<WebNavigator>().events().first() }
        showHome()
        // The help line banner opens a web link, and the other banner opens the feedback screen.
        compose.onNodeWithText("Need someone to talk to?").performClick()
        compose.onNodeWithText("Tell us what you think").performClick()
        awaitUntil("the feedback screen") { opened == listOf("feedback") }
        assertTrue(runBlocking { urls.await() } is WebNavigator.WebNavigation.Open)
    }

    @Test
    fun pluginCardOpensThePluginScreenOrIsDismissedForGood() {
        val koin = signedIn("Ana")
        showHome()
        awaitUntil("the plugin card") { shown("New features") }
        compose.onNodeWithText("New features").performClick()
        awaitUntil("the plugin screen") { opened == listOf("plugin") }
        // Close removes the card and stores the dismissal, after which the loader returns false.
        compose.onNodeWithContentDescription("ic_close").performClick()
        awaitUntil("the card to go") { !shown("New features") }
        awaitUntil("the dismissal stored") { !runBlocking { koin.get<PersistenceDataLoader>()() } }
    }

    @Test
    fun feedbackScreenSendsTheTypedCommentAndShowsItSent() {
        signedIn("Ana")
        var closed = false
        show { FeedbackScreenWrapper(onBack = { closed = true }) }
        // The screen's text field is found by its set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("The app is calm")
        compose.onNodeWithText("Continue").performClick()
        awaitUntil("the sent state") { shown("Done") }
        // Exactly one feedback post is expected, whose comment is the typed text.
        assertEquals("The app is calm", feedbackPosted().single()["comment"]!!.jsonPrimitive.content)
        // Done closes the screen through onBack.
        compose.onNodeWithText("Done").performClick()
        awaitUntil("the screen to close") { closed }
    }

    private companion object {
        /**
         * Used to sign in and to look up the feedback posted for this user.
         */
        const val EMAIL = "ana@example.org"
    }
}
