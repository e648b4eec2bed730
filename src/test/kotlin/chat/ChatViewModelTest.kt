package chat

import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatArgs
import app.chat2.ChatEvent
import app.chat2.ChatViewModel
import app.chat2.ChatViewState
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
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
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatViewModelTest {

    private val server = StubServer(0)
    private lateinit var koin: Koin

    /** Every state the view model passed through while the test waited. */
    private val seen = mutableListOf<ChatViewState>()

    @Before
    fun setUp() {
        koin = startChat(server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun chat(args: ChatArgs = ChatArgs()) = koin.get<ChatViewModel> { parametersOf(args) }

    private fun ChatViewModel.send(text: String) {
        await(seen) { it.sessionId != null && it.isIdle }
        onIntent(ChatEvent.OnTextChanged(text))
        onIntent(ChatEvent.OnSendMessage)
    }

    private fun ChatViewState.reply() = chatMessages.filterIsInstance<ElinMessages>().lastOrNull()
    private fun ChatViewState.userStatus() = chatMessages.filterIsInstance<UserMessages>().lastOrNull()?.status

    @Test
    fun sentMessageIsDeliveredAndTheReplyStreamsIntoOneBubble() {
        val chat = chat()
        chat.send("I feel tired today")
        val done = chat.await(seen) { it.isIdle && it.reply()?.messages?.isNotEmpty() == true }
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
