/*
 * Fills the local news table through BlogFeedFetcher and NewsAlertSync for a signed-in user, then
 * reads it back with NewsFeedFetcher and checks the order and which items are read.
 */
package newsfeed

import app.news.BlogFeedFetcher
import app.news.NewsAlertSync
import app.news.NewsFeedFetcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.signInThroughTheApp
import testing.startApp

/** The news kept in the local table, through the use cases as the app's Koin creates them. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    private val server = StubServer(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun readFlagIsKeptWhenTheFeedIsFetchedAgain() = runBlocking {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        koin.get<BlogFeedFetcher>()(BlogFeedFetcher.Args(3))
        koin.get<NewsAlertSync>()(true)
        val items = koin.get<NewsFeedFetcher>()()
        // Items come back ordered by id from high to low: 3, 2, 1.
        assertEquals(listOf(3L, 2L, 1L), items.map { it.id })
        // Only id 3 may be read after the sync, while ids 2 and 1 stay unread.
        assertEquals(listOf(3L), items.filter { it.isRead }.map { it.id })
    }
}
