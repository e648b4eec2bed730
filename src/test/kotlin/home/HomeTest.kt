package home

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.response.MoodResponse
import ai.elin.app.util.domain.AcceptedLanguage
import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import home.screen.HomeScreenWrapper
import org.junit.Rule
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import app.bootstrap2.LanguageSupplier
import app.chat3.ChatPersistence
import app.di.module.AppModule
import app.home2.FeedbackEvent
import app.home2.HomeViewModel
import app.session.PersistenceDataLoader
import app.session.PersistenceInitializer
import app.toast.ToastFlowSource
import app.ui.ToastData
import app.user.UserPersistenceWrapper
import auth.AuthenticationContract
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
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.NewsRepository
import result.Result
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager
import widget.WidgetManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class HomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(0)
    private val widgetMoods = mutableListOf<MoodResponse>()
    private val news = mutableListOf<NewsfeedItem>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Starts the app's modules against the stand-in and signs in a user named [name]. */
    private fun signedIn(name: String): Koin = runBlocking {
        val koin = startDataLayer(server, listOf(AppModule.module, app.di3.module, module {
            // What App and the app's other modules hand in.
            single<WidgetManager> { object : WidgetManager { override suspend fun updateWidget(mood: MoodResponse) { widgetMoods += mood } } }
            single<NewsRepository> { object : NewsRepository { override suspend fun fetchNewsFeed() = news.toList() } }
            single<FirebaseAnalyticsManager> { FirebaseAnalyticsTracker(ApplicationProvider.getApplicationContext()) }
            single<CustomerIoManager> { AnalyticsTracker() }
            factoryOf(::LanguageSupplier)
            factoryOf(::PersistenceDataLoader)
            factoryOf(::PersistenceInitializer)
        }))
        val api = koin.get<ElinApiManager>()
        api.createAccount(CreateAccountBody(EMAIL, "secret-pass"))
        val tokens = (api.signInWithEmail(EMAIL, "secret-pass") as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        val user = (api.updateUser(UpdateUserDto(name, null, null)) as Result.Success).data
        koin.get<UserPersistenceWrapper>().saveUser(User(user.id, user.email, user.username))
        koin
    }

    private fun Koin.home(): HomeViewModel =
        get<HomeViewModel> { parametersOf(HomeArgs()) }.also { it.onIntent(FeedbackEvent.OnViewAppeared) }

    /** Shows the home screen as the home route does, with a view model that Koin creates. */
    private fun showHome() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(isDarkTheme = false) {
                HomeScreenWrapper(HomeArgs(), onShowBlogDetail = {}, onShowFeedback = {}, onShowPluginInfo = {}, onShowNewsFeed = {})
            }
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun greetsTheUserByNameInTheCzechVocative() {
        val koin = signedIn("Petr")
        koin.get<LanguageHolder>().setAppLanguage(AcceptedLanguage.CZECH)
        showHome()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Hi Petře").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun loggedMoodIsPostedShownKeptAfterARestartAndOpensTheMoodChat() {
        val koin = signedIn("Ana")
        showHome()
        compose.onNodeWithText("Add mood").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Submit").performClick()
        waitUntil("the posted mood") { widgetMoods.isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Edit mood").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, widgetMoods.single().mood)
        waitUntil("the mood chat opener") { runBlocking { koin.get<ChatPersistence>().getChatOpenerSessionId() } != null }

        val restarted = koin.home()
        waitUntil("the mood read back") { restarted.currentState.lastMood == 0 }
    }

    @Test
    fun failedMoodPostRestoresThePreviousMoodAndShowsAToast() {
        val koin = signedIn("Ana")
        val home = koin.home()
        home.onIntent(FeedbackEvent.SubmitMood(1))
        waitUntil("the first mood") { widgetMoods.isNotEmpty() && !home.currentState.isSubmittingMood }
        val toast = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { koin.get<ToastFlowSource>().execute(Unit).first() }
        server.failNextRequests(1)
        home.onIntent(FeedbackEvent.SubmitMood(2))
        waitUntil("the toast") { toast.isCompleted }
        assertEquals(1, home.currentState.lastMood)
        assertNotNull(runBlocking { toast.await() } as ToastData)
    }

    private companion object {
        const val EMAIL = "ana@example.org"
    }
}
