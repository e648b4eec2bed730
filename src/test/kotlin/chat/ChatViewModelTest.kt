package chat

import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.network.rest.dto.request.CreateAccountBody
import android.os.Looper
import app.chat.chatModule
import app.chat2.ChatEvent
import app.chat2.ChatViewModel
import app.chat2.ChatViewState
import app.di.domainModule
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import auth.AuthenticationContract
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import stubserver.StubServer
import testing.startDataLayer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatViewModelTest {

    private val server = StubServer(0)
    private lateinit var koin: Koin

    /** Every state the view model passed through while the test waited. */
    private val seen = mutableListOf<ChatViewState>()

    @Before
    fun setUp() = runBlocking {
        koin = startDataLayer(server, listOf(domainModule, chatModule))
        val api = koin.get<ElinApiManager>()
        api.createAccount(CreateAccountBody("ana@example.org", "secret-pass"))
        val tokens = (api.signInWithEmail("ana@example.org", "secret-pass") as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun chat(args: ChatArgs = ChatArgs()) = koin.get<ChatViewModel> { parametersOf(args) }

    private fun ChatViewModel.await(condition: (ChatViewState) -> Boolean): ChatViewState {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.lastOrNull() != currentState) seen += currentState
            if (condition(currentState)) return currentState
            Thread.sleep(5)
        }
        throw AssertionError("Timed out in $currentState")
    }

    private fun ChatViewModel.send(text: String) {
        await { it.sessionId != null && it.isIdle }
        onIntent(ChatEvent.OnTextChanged(text))
        onIntent(ChatEvent.OnSendMessage)
    }

    private fun ChatViewState.reply() = chatMessages.filterIsInstance<ElinMessages>().lastOrNull()
    private fun ChatViewState.userStatus() = chatMessages.filterIsInstance<UserMessages>().lastOrNull()?.status

    @Test
    fun sentMessageIsDeliveredAndTheReplyStreamsIntoOneBubble() {
        val chat = chat()
        chat.send("I feel tired today")
        val done = chat.await { it.isIdle && it.reply()?.messages?.isNotEmpty() == true }
        val text = done.reply()!!.messages.single().content
        assertEquals(MessageStatus.READ_BY_ELIN, done.userStatus())
        assertEquals(2, done.chatMessages.size)
        assertTrue(seen.any { it.userStatus() == MessageStatus.DELIVERING })
        // The bubble grew piece by piece while the typing row showed.
        val partial = seen.mapNotNull { state -> state.reply()?.messages?.single()?.content?.takeIf { state.responseLoading != null } }
        assertTrue(partial.size > 1 && partial.all { text.startsWith(it) && it.length < text.length + 1 })
        // The same chat opens again from the server with both messages.
        val reopened = chat(ChatArgs(sessionId = done.sessionId)).await { !it.isLoading }
        assertEquals(text, (reopened.chatMessages[1] as ElinMessages).messages.single().content)
    }
}
