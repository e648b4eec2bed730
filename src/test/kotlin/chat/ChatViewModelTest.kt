/*
 * Exercises ChatViewModel end to end against a StubServer: sending and streamed replies, retries
 * after failures, reactions and copying, image upload, new chats and opener chats, the daily
 * limit, and the count that brings up Home's chat feedback card. Koin is started and a user signed
 * in before each test and stopped after. The send helper waits for an idle state with a session
 * before typing, and await given the seen list records every state passed, so tests can check
 * states that existed only for a moment, such as DELIVERING or partial reply text.
 */
package chat

import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import ai.elin.app.feature.data.model.domain.chat.Reaction
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.UserMessageContent
import android.app.Application
import android.content.ClipboardManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.chat3.ChatPersistence
import app.network.chat.ChatApi
import app.ui.ImageBubbleItem
import app.ui.TextBubbleItem
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import result.Result
import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.persistence.data.model.user.User
import app.home2.FeedbackEvent
import app.home2.HomeViewModel
import app.user.UserPersistenceWrapper
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import x3.FeedbackPersistence
import app.chat2.ChatEvent
import app.chat2.ChatViewModel
import app.chat2.ChatViewState
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import paywall.PaywallStore
import stubserver.StubServer
import testing.await
import testing.chatAbout
import testing.signInThroughTheApp
import testing.startApp

@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    private val server = StubServer(0)
    /**
     * lateinit because setUp starts the app before each test.
     */
    private lateinit var koin: Koin

    /** Every state the view model passed through while the test waited. */
    private val seen = mutableListOf<ChatViewState>()

    @Before
    fun setUp() {
        koin = startApp(server).also { signInThroughTheApp(it) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Each call resolves a new view model from Koin with the given args; passing an existing
     * session id reopens that chat from the server.
     */
    private fun chat(args: ChatArgs = ChatArgs()) = koin.get<ChatViewModel> { parametersOf(args) }

    private fun ChatViewModel.send(text: String) {
        // Waits for a session and an idle state first; every state passed meanwhile is added to
        // seen.
        await(seen) { it.sessionId != null && it.isIdle }
        // The text is set first, and OnSendMessage follows it.
        onIntent(ChatEvent.OnTextChanged(text))
        onIntent(ChatEvent.OnSendMessage)
    }

    /**
     * The latest reply group, or null before any reply.
     */
    private fun ChatViewState.reply() = chatMessages.filterIsInstance<ElinMessages>().lastOrNull()
    /**
     * Status of the latest user message group, or null when there is none.
     */
    private fun ChatViewState.userStatus() = chatMessages.filterIsInstance<UserMessages>().lastOrNull()?.status

    @Test
    fun sentMessageIsDeliveredAndTheReplyStreamsIntoOneBubble() {
        val chat = chat()
        chat.send("I feel tired today")
        val done = chat.await(seen) { it.isIdle && it.reply()?.messages?.isNotEmpty() == true }
        val text = done.reply()!!.messages.single().content
        assertEquals(MessageStatus.READ_BY_ELIN, done.userStatus())
        // One user group and one reply group: the streamed pieces must not create extra groups.
        assertEquals(2, done.chatMessages.size)
        // DELIVERING is passed through on the way, so it is looked for in the recorded states, not
        // the final one.
        assertTrue(seen.any { it.userStatus() == MessageStatus.DELIVERING })
        // The bubble grew piece by piece while the typing row showed.
        val partial = seen.mapNotNull { state -> state.reply()?.messages?.single()?.content?.takeIf { state.responseLoading != null } }
        // More than one recorded piece, each a prefix of the final text, shows the bubble was
        // filled in chunks rather than all at once.
        assertTrue(partial.size > 1 && partial.all { text.startsWith(it) && it.length < text.length + 1 })
        // The same chat opens again from the server with both messages.
        val reopened = chat(ChatArgs(sessionId = done.sessionId)).await { !it.isLoading }
        assertEquals(text, (reopened.chatMessages[1] as ElinMessages).messages.single().content)
    }

    @Test
    fun failedReplyAndFailedMessageAreTriedAgain() {
        val chat = chat()
        // The next reply stream fails; the bubble is still expected to hold some text.
        server.failNextStream()
        chat.send("I feel tired today")
        val broken = chat.await(seen) { it.isIdle && it.reply()?.isError == true }
        assertTrue(broken.reply()!!.messages.single().content.isNotEmpty())
        chat.onIntent(ChatEvent.OnElinMessageTryAgain)
        // After retrying the reply there is one user group and one reply group, with no duplicated
        // user message.
        val answered = chat.await { it.isIdle && it.reply()?.isError == false }
        assertEquals(listOf(UserMessages::class, ElinMessages::class), answered.chatMessages.map { it::class })

        // The next request fails with status 500, so the user's message itself ends in ERROR.
        server.failNextRequests(1, 500)
        chat.send("Still tired")
        val failed = chat.await { it.isIdle && it.userStatus() == MessageStatus.ERROR }
        assertTrue(failed.isMessageErrorDialogVisible)
        chat.onIntent(ChatEvent.OnUserMessageTryAgain(failed.chatMessages.last() as UserMessages))
        // Four groups, user, reply, user, reply, means the retried message and its reply follow
        // the first exchange with no failed copy left behind.
        val sent = chat.await { it.isIdle && it.userStatus() == MessageStatus.READ_BY_ELIN && it.chatMessages.size == 4 }
        assertEquals("Still tired", ((sent.chatMessages[2] as UserMessages).messages.single() as TextBubbleItem).content)
    }

    @Test
    fun reactionShownAndPostedAsFeedbackAndReplyCopied() {
        val chat = chat()
        chat.send("I feel tired today")
        val reply = chat.await { it.isIdle && it.reply()?.messages?.isNotEmpty() == true }.reply()!!
        // The reaction is shown on the reply and also stored on the server as that message's
        // feedback value.
        chat.onIntent(ChatEvent.OnReactionSelected(Reaction.THUMB_UP, reply))
        assertEquals(Reaction.THUMB_UP, chat.await { it.reply()!!.messages.single().reaction != null }.reply()!!.messages.single().reaction)
        val stored = runBlocking { (koin.get<ChatApi>().getMessages(chat.currentState.sessionId!!) as Result.Success).data }
        // The last stored message is the reply that got the reaction.
        assertEquals(Reaction.THUMB_UP.value, (stored.messages.last() as ChatMessage.ElinMessage).feedback)

        chat.onIntent(ChatEvent.OnReactionCopyClicked(reply))
        val clipboard = ApplicationProvider.getApplicationContext<Application>().getSystemService(ClipboardManager::class.java)!!
        chat.await { clipboard.hasPrimaryClip() }
        // Copy puts the reply's text into the primary clip.
        assertEquals(reply.messages.single().content, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pickedImageUploadedAndSentWithItsCaption() {
        // Three bytes are enough; only the caption and the upload path are checked.
        val picture = File.createTempFile("cat", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val chat = chat()
        // Waits for a session before selecting the image.
        chat.await { it.sessionId != null }
        // The image is selected first and the caption typed afterwards; both go out as one
        // message.
        chat.onIntent(ChatEvent.OnImageSelected(Uri.fromFile(picture).toString(), picture.name))
        chat.send("my cat")
        val done = chat.await { it.isIdle && it.userStatus() == MessageStatus.READ_BY_ELIN && it.reply() != null }
        // On screen, the caption is held as the image bubble's context.
        assertEquals("my cat", ((done.chatMessages.first() as UserMessages).messages.single() as ImageBubbleItem).context)
        val stored = runBlocking { (koin.get<ChatApi>().getMessages(done.sessionId!!) as Result.Success).data }
        val content = (stored.messages.first() as ChatMessage.UserMessage).content as UserMessageContent.PathContent
        assertEquals("my cat", content.context)
        // The server stores a path containing /uploads/ rather than the local file Uri.
        assertTrue(content.content.contains("/uploads/"))
    }

    @Test
    fun newChatAfterConfirmingAndTheDaysOpenerChatOpened() {
        val chat = chat()
        chat.send("I feel tired today")
        val first = chat.await { it.isIdle && it.reply() != null }.sessionId
        // A new chat asks for confirmation through a bottom sheet first.
        chat.onIntent(ChatEvent.OnNewChatClick)
        chat.await { it.showBottomSheet }
        chat.onIntent(ChatEvent.OnBottomSheetConfirm)
        // After confirming, the session differs from the first one and has no messages.
        val fresh = chat.await { !it.showBottomSheet && it.sessionId != first && !it.isLoading }
        assertTrue(fresh.chatMessages.isEmpty())
        // A later view model with default args opens this newest chat.
        assertEquals(fresh.sessionId, chat(ChatArgs()).await { !it.isLoading }.sessionId)

        val opener = runBlocking {
            val trigger = (koin.get<ElinApiManager>().trigger("opening", ChatOpenerType.MOOD.value) as Result.Success).data
            // Storing the opener's session id makes the next default chat open it; afterwards the
            // stored id is expected to be null.
            koin.get<ChatPersistence>().setChatOpenerSessionId(trigger.sessionId)
            trigger
        }
        val opened = chat(ChatArgs()).await { !it.isLoading }
        assertEquals(opener.sessionId, opened.sessionId)
        assertEquals(opener.message, opened.reply()!!.messages.single().content)
        assertEquals(null, runBlocking { koin.get<ChatPersistence>().getChatOpenerSessionId() })
    }

    @Test
    fun usedUpDayEndsTheChatAndSubscribingOpensThePaywall() {
        // No delay between streamed chunks, so the 20 chats below finish quickly.
        server.chunkDelayMillis = 0
        // Twenty earlier messages are expected to use up the day's limit, so the next reply comes
        // back as an error and the chat is marked ended.
        repeat(20) { koin.chatAbout("Message $it") }
        val chat = chat()
        chat.send("One more")
        val ended = chat.await { it.isIdle && it.reply()?.isError == true }
        assertTrue(ended.chatEnded)
        chat.onIntent(ChatEvent.OnSubscriptionClicked)
        // Subscribing is expected to make the paywall store's screen flow emit true.
        chat.await { runBlocking { koin.get<PaywallStore>().screen().first() } }
    }

    @Test
    fun leavingALongChatShowsHomesFeedbackCardOnceItsCountIsReachedAndTheRatingIsSentForThatChat() {
        server.chunkDelayMillis = 0
        val feedback = koin.get<FeedbackPersistence>()
        runBlocking {
            val user = (koin.get<ElinApiManager>().getUser() as Result.Success).data
            // The stored profile is saved as 20 days old before Home is built.
            koin.get<UserPersistenceWrapper>().saveUser(User(user.id, user.email, user.username, created = Clock.System.now() - 20.days))
        }
        val home = koin.get<HomeViewModel> { parametersOf(HomeArgs()) }.also { it.onIntent(FeedbackEvent.OnViewAppeared) }
        val chat = chat()
        // Eight exchanges make 16 messages, counted across all groups below.
        repeat(8) { chat.send("Message $it about my week") }
        val sessionId = chat.await { it.isIdle && it.chatMessages.sumOf { group -> group.messages.size } == 16 }.sessionId!!

        // Left before the stored count reaches its threshold: counted, no card.
        chat.onIntent(ChatEvent.OnCloseChat)
        // Closing once raises the stored count from 0 to 1.
        chat.await { runBlocking { feedback.count() } == 1 }
        assertFalse(home.currentState.showFeedbackWidget)

        // From 8, the next close reaches the threshold and Home shows the card for this session.
        runBlocking { feedback.setCount(8) }
        chat.onIntent(ChatEvent.OnCloseChat)
        assertEquals(sessionId, home.await { it.showFeedbackWidget }.sessionId)
        // A rating of 1 is posted as chat feedback carrying the session id.
        home.onIntent(FeedbackEvent.OnFeedbackSubmit(1))
        home.await { server.feedback("ana@example.org").isNotEmpty() }
        val sent = server.feedback("ana@example.org").single().jsonObject
        assertEquals("chat", sent["type"]!!.jsonPrimitive.content)
        assertEquals(sessionId, sent["session_id"]!!.jsonPrimitive.content)
    }
}
