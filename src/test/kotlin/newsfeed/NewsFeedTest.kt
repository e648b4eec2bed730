package newsfeed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di.domainModule
import app.di4.appModule
import app.news.BlogFeedFetcher
import app.news.NewsAlertSync
import app.news.NewsFeedFetcher
import app.theme.AppTheme
import app.web.WebNavigator
import blog.detail.BlogDetailIntent
import blog.detail.BlogDetailUiEvent
import blog.detail.BlogDetailViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import missions.SignedInTest
import missions.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsFeedTest : SignedInTest() {

    /** Signed in, with the news synced into the local table as the app does at start. */
    private fun startWithNews(): Koin {
        val koin = startSignedIn(server, listOf(appModule, domainModule))
        runBlocking { koin.get<NewsAlertSync>()(true) }
        return koin
    }

    @Test
    fun newsFeedShowsTheStoredItemsAndOpensABlogInTheAppAndNewsAsAPage() {
        val koin = startWithNews()
        val pages = mutableListOf<WebNavigator.WebNavigation>()
        koin.get<WebNavigator>().events().onEach { pages += it }.launchIn(collectors)
        val blogs = mutableListOf<Int>()
        var back = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(isDarkTheme = false) { NewsFeedScreen(onBack = { back = true }, onShowBlogDetail = { blogs += it }) }
        }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Five-minute evening reset")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Neu: Stimmungs-Widget").assertDoesNotExist()

        compose.onNodeWithText("Five-minute evening reset").performClick()
        awaitUntil { blogs.isNotEmpty() }
        assertEquals(listOf(3), blogs)
        compose.onNodeWithText("New: love language test").performClick()
        awaitUntil { pages.isNotEmpty() }
        assertEquals(listOf(WebNavigator.WebNavigation.Open("https://example.org/news/love-language")), pages)
        compose.onNodeWithText("News").assertExists()
        assertFalse(back)
    }

    @Test
    fun blogDetailShowsTheItemMarksItReadAndBackLeaves() {
        val koin = startWithNews()
        val viewModel = koin.get<BlogDetailViewModel> { parametersOf(1) }
        val effects = mutableListOf<Any>()
        viewModel.effects.onEach { effects += it }.launchIn(collectors)
        awaitUntil { viewModel.currentState.blog != null }
        with(viewModel.currentState.blog!!) {
            assertEquals("Why naming a feeling helps", title)
            assertTrue(content!!.startsWith("# Why naming a feeling helps"))
        }
        viewModel.onIntent(BlogDetailIntent.BackPressed)
        awaitUntil { effects.isNotEmpty() }
        assertEquals(listOf(BlogDetailUiEvent.NavigateBack), effects)
        assertTrue(runBlocking { koin.get<NewsFeedFetcher>()() }.single { it.id == 1L }.isRead)
    }

    @Test
    fun readFlagIsKeptWhenTheFeedIsFetchedAgain() = runBlocking {
        val koin = startWithNews()
        koin.get<BlogFeedFetcher>()(BlogFeedFetcher.Args(3))
        koin.get<NewsAlertSync>()(true)
        val items = koin.get<NewsFeedFetcher>()()
        assertEquals(listOf(3L, 2L, 1L), items.map { it.id })
        assertEquals(listOf(3L), items.filter { it.isRead }.map { it.id })
    }
}
