/*
 * Drives the chat history view model against a StubServer with a signed-in user: day grouping,
 * search, opening and deleting in one scenario, and read status in another. Chats are created
 * through the app, the view model comes from Koin with OnViewAppeared already sent, and each step
 * waits on state through await until a predicate holds. Koin and the server are started per test
 * instance and torn down after each test, so no state carries from one test to the next.
 */
package chat

import ai.elin.app.android.R
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import ai.elin.app.feature.ui.chat.ChatArgs
import app.chat.SyncChatsUseCase
import app.chat2.ChatViewModel
import network.api.ElinApiManager
import org.koin.core.parameter.parametersOf
import app.chat.history2.ChatHistoryAction
import app.chat.history2.ChatHistoryEvent
import app.chat.history2.ChatHistoryViewModel
import app.chat3.ChatPersistence
import app.network.chat.ChatApi
import app.text.UiText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import result.Result
import stubserver.StubServer
import testing.await
import testing.chatAbout
import testing.signInThroughTheApp
import testing.startApp

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatHistoryViewModelTest {

    private val server = StubServer(0)
    /**
     * Initialized as a property, so each test method gets a fresh app and signed-in user before
     * its body runs.
     */
    private val koin = startApp(server).also { signInThroughTheApp(it) }

    @After
    fun tearDown() {
        // Koin is global; stopping it lets the next test's startApp register its modules again.
        stopKoin()
        server.stop()
    }

    /**
     * Each call gets a new view model from Koin and sends OnViewAppeared first, so the history
     * starts loading.
     */
    private fun history() = koin.get<ChatHistoryViewModel>().apply { onIntent(ChatHistoryAction.OnViewAppeared) }

    @Test
    fun historyGroupedByDaySearchedOpenedAndDeleted() {
        val sleep = koin.chatAbout("Sleep is hard lately")
        koin.chatAbout("Work stress again")
        koin.chatAbout("Sleep schedule tips")
        val history = history()
        // Both the screen's loading flag and the list's own loading flag must clear before the
        // items are read.
        val loaded = history.await { !it.isChatHistoryLoading && !it.chatHistory.isLoading }
        // All three chats were made just now, so a single group titled today is expected, holding
        // all three.
        val today = loaded.chatHistory.items.single()
        assertEquals(UiText.of(R.string.today), today.title)
        assertEquals(3, today.historyList.size)

        // The banner shows on the first search only; fewer than three characters search nothing.
        history.onIntent(ChatHistoryAction.OnSearchClick)
        // recentSearchedHistory being non-null shows the search view has loaded before the banner
        // flag is read.
        assertTrue(history.await { it.isSearchMode && it.recentSearchedHistory != null }.showWelcomeBanner)
        history.onIntent(ChatHistoryAction.OnSearchTextChange("sl"))
        // A two-letter query should not search, so rather than waiting for a change that must not
        // come, the test runs await 70 times with a predicate that always holds, giving the view
        // model time to act.
        repeat(70) { history.await { true } }
        assertTrue(history.currentState.searchedHistory.items.isEmpty() && history.currentState.recentSearchedHistory != null)
        history.onIntent(ChatHistoryAction.OnSearchTextChange("sleep"))
        // Two of the three chats mention sleep; endReached shows no further page is expected.
        val found = history.await { it.searchedHistory.items.size == 2 && !it.isSearchLoading }
        assertTrue(found.searchedHistory.endReached)
        // Leaving search and opening it again, the same words find the same chats.
        history.onIntent(ChatHistoryAction.OnSearchCancel)
        history.onIntent(ChatHistoryAction.OnSearchClick)
        // Cancelling clears the previous results, so reopening search starts from an empty list.
        history.await { it.isSearchMode && it.searchedHistory.items.isEmpty() }
        history.onIntent(ChatHistoryAction.OnSearchTextChange("sleep"))
        history.await { it.searchedHistory.items.size == 2 && !it.isSearchLoading }
        // Waits until the banner's shown flag is persisted, so the new view model below reads it.
        history.await { runBlocking { koin.get<ChatPersistence>().isChatHistoryBannerShown() } }
        // A fresh view model reads the persisted flag, so the banner stays hidden on this later
        // search.
        assertFalse(history().apply { onIntent(ChatHistoryAction.OnSearchClick) }.await { it.isSearchMode }.showWelcomeBanner)

        // Opening a chat hands its id to the chat screen.
        val opened = CoroutineScope(Dispatchers.Default).async { history.effects.first() }
        while (history.effects.subscriptionCount.value == 0) Thread.sleep(1)
        history.onIntent(ChatHistoryAction.OnChatHistoryItem(today.historyList.first()))
        history.await { opened.isCompleted }
        assertEquals(today.historyList.first().id, (opened.getCompleted() as ChatHistoryEvent.OpenChat).args.sessionId)

        // Deleting asks first, then removes the chat here and on the server.
        val item = found.searchedHistory.items.first { it.id == sleep }
        history.onIntent(ChatHistoryAction.OnDeleteChat(item))
        history.await { it.chatToDelete == item }
        history.onIntent(ChatHistoryAction.OnDeleteConfirmed)
        val deleted = history.await { it.chatToDelete == null && !it.isChatDeleteLoading }
        // distinct() giving only false means no remaining search result carries the deleted chat's
        // id.
        assertEquals(listOf(false), deleted.searchedHistory.items.map { it.id == sleep }.distinct())
        // The server no longer returns messages for the deleted chat.
        assertTrue(runBlocking { koin.get<ChatApi>().getMessages(sleep) } is Result.Failure)
    }

    @Test
    fun chatOpenedFromTheHistoryShowsAsReadWhenTheHistoryIsShownAgain() {
        // A mood opener triggered on the server makes a chat that the history shows as unread.
        runBlocking { koin.get<ElinApiManager>().trigger("opening", ChatOpenerType.MOOD.value) }
        val history = history()
        val item = history.await { it.chatHistoryData.isNotEmpty() }.chatHistoryData.single()
        assertFalse(item.read)
        history.onIntent(ChatHistoryAction.OnChatHistoryItem(item))
        // Waits until the sync use case returns a non-empty list of chats.
        history.await { runBlocking { koin.get<SyncChatsUseCase>()() }.isNotEmpty() }
        // Opening the chat in a ChatViewModel and letting it load is what is expected to mark it
        // read.
        koin.get<ChatViewModel> { parametersOf(ChatArgs(sessionId = item.id)) }.await { !it.isLoading }
        // Another chat opened after it, as the history leaves out the current one.
        koin.get<ChatViewModel> { parametersOf(ChatArgs(sessionId = koin.chatAbout("Work stress again"))) }.await { !it.isLoading }

        // A new view model reads recent searches, so the read flag comes from freshly loaded data.
        val again = history().apply { onIntent(ChatHistoryAction.OnSearchClick) }
        assertTrue(again.await { it.recentSearchedHistory?.isNotEmpty() == true }.recentSearchedHistory!!.single().read)
    }
}
