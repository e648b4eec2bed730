/*
 * Compose UI tests for the chat and chat history screens, run on Robolectric against a StubServer
 * with a signed-in user. Each test sets a screen as content, then polls with awaitUntil while the
 * main looper and composition settle, finding nodes by test tag, text or content description.
 * Outcomes are checked on screen and through ChatApi and ChatPersistence from Koin, which show
 * what the server stored. Speech recognition and the image picker are driven through Robolectric
 * shadows.
 */
package chat

import ai.elin.app.feature.ui.chat.ChatArgs
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import java.io.File
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import ai.elin.app.network.rest.dto.response.ChatMessage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import app.chat.ChatOpenerUseCase
import app.chat.composables.ChatHistoryScreenUi
import app.chat.composables.ChatScreenUi
import app.chat3.ChatPersistence
import app.network.chat.ChatApi
import app.theme.AppTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSpeechRecognizer
import result.Result
import stubserver.StubServer
import testing.chatAbout
import testing.signInThroughTheApp
import testing.startApp

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    /**
     * Content is hosted in a plain ComponentActivity, which the property below registers with the
     * shadow package manager.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = StubServer(0)
    /**
     * Runs while the test instance is built, before the rule launches its activity, so the
     * registration is in place in time.
     */
    private val koin = startApp(server).also {
        signInThroughTheApp(it)
        // The rule's host activity, which the app's manifest doesn't declare.
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Lets the screen and the main looper run until [condition] holds, ten seconds at most. */
    private fun ComposeContentTestRule.awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before any sleep, so one that already holds returns at once.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
            // waitForIdle runs recomposition and pending main-thread work between checks, which
            // sleeping alone does not.
            waitForIdle()
        }
    }

    @Test
    fun typedMessageSentFromTheScreenAndTheReplyShown() {
        // With default ChatArgs there is no session id, and the chat in use is later read from
        // ChatPersistence's current chat; both callbacks are left empty.
        compose.setContent { AppTheme(false) { ChatScreenUi(ChatArgs(), {}, {}) } }
        // Typing waits until the message field is in the semantics tree.
        compose.awaitUntil { compose.onAllNodes(hasTestTag("message")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("message").performTextInput("I feel tired today")
        compose.onNodeWithTag("send").performClick()
        // The reply text is not known in advance, so it is polled from the server until the chat
        // holds two messages, the user's and the reply, then used to find the reply's bubble.
        val reply = runBlocking {
            val chat = koin.get<ChatPersistence>().getCurrentChatId()!!
            var messages: List<ChatMessage> = emptyList()
            while (messages.size < 2) messages = (koin.get<ChatApi>().getMessages(chat) as Result.Success).data.messages
            (messages[1] as ChatMessage.ElinMessage).content!!.content!!
        }
        compose.awaitUntil { compose.onAllNodes(hasText(reply)).fetchSemanticsNodes().isNotEmpty() }
        // Waits for the read label on the sent message.
        compose.awaitUntil { compose.onAllNodes(hasText("Read")).fetchSemanticsNodes().isNotEmpty() }

        // A long press opens the reactions; the chosen one replaces the badge's default.
        compose.onNodeWithText(reply).performTouchInput { longClick() }
        compose.awaitUntil { compose.onAllNodes(hasContentDescription("Helpful")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Helpful").performClick()
        // Love it is another choice in the reaction picker; its absence shows the picker has
        // closed.
        compose.awaitUntil { compose.onAllNodes(hasContentDescription("Love it")).fetchSemanticsNodes().isEmpty() }
        // The badge now shows the chosen Helpful reaction.
        compose.onNodeWithContentDescription("Helpful").assertExists()
    }

    @Test
    fun microphoneFillsTheInputFromTheSpeechRecognizer() {
        // RECORD_AUDIO is granted up front, so tapping the microphone goes straight to
        // recognition.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.setContent { AppTheme(false) { ChatScreenUi(ChatArgs(), {}, {}) } }
        compose.awaitUntil { compose.onAllNodes(hasTestTag("voice")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("voice").performClick()
        // The recognizer is created on tap; its shadow lets the test deliver results as the system
        // would.
        compose.awaitUntil { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // RESULTS_RECOGNITION is the key under which a recognizer reports its candidate texts; the
        // first one is expected in the input field.
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello from my voice")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        compose.awaitUntil { compose.onAllNodes(hasText("hello from my voice")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun historyListsTheDaysChatsOpensOneAndDeletesOneAfterTheSheet() {
        // Two chats are made through the app before the history screen is composed, so both are
        // dated today.
        val first = koin.chatAbout("Sleep is hard lately")
        val second = koin.chatAbout("Work stress again")
        var opened: ChatArgs? = null
        // The first callback receives the ChatArgs of the chat the user opens, and it is recorded
        // to check the session id.
        compose.setContent { AppTheme(false) { ChatHistoryScreenUi.showChatHistoryScreen({ opened = it }, {}) } }
        compose.awaitUntil { compose.onAllNodes(hasText("Work stress again")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Today").assertExists()
        // Rows carry the test tags chat-<id> and delete-<id>, so each chat is targeted by its own
        // id.
        compose.onNodeWithTag("chat-$second").performClick()
        compose.awaitUntil { opened?.sessionId == second }

        compose.onNodeWithTag("delete-$first").performClick()
        compose.awaitUntil { compose.onAllNodes(hasText("Delete this chat?")).fetchSemanticsNodes().isNotEmpty() }
        // Confirming in the sheet deletes the chat, after which its row tag disappears.
        compose.onNodeWithText("OK").performClick()
        compose.awaitUntil { compose.onAllNodes(hasTestTag("chat-$first")).fetchSemanticsNodes().isEmpty() }
        assertTrue(runBlocking { koin.get<ChatApi>().getMessages(first) } is Result.Failure)
    }

    @Test
    fun imagePickedSentWithItsCaption() {
        // Three bytes are enough, since the file's content is never checked.
        val picture = File.createTempFile("cat", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        compose.setContent { AppTheme(false) { ChatScreenUi(ChatArgs(), {}, {}) } }
        compose.awaitUntil { compose.onAllNodes(hasTestTag("attach")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("attach").performClick()
        // Tapping attach starts a picker for a result; the shadow records that intent instead of
        // launching it.
        compose.awaitUntil { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Hands the file's Uri back as the picker's OK result, as a real picker would.
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        compose.onNodeWithTag("message").performTextInput("my cat")
        compose.onNodeWithTag("send").performClick()
        // The read label appears on the sent message before its caption is checked.
        compose.awaitUntil { compose.onAllNodes(hasText("Read")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("my cat").assertExists()
    }

    @Test
    fun tutorialChatFromHomesOpenerOffersItsRepliesAndATapSendsOneThenTheNextChoicesFollow() {
        // The tutorial opener is set up before the screen is composed, so the chat opens with its
        // choices.
        runBlocking { koin.get<ChatOpenerUseCase>()(ChatOpenerType.TUTORIAL) }
        compose.setContent { AppTheme(false) { ChatScreenUi(ChatArgs(), {}, {}) } }
        compose.awaitUntil { compose.onAllNodes(hasText("Let's just talk")).fetchSemanticsNodes().isNotEmpty() }
        // Slows the server's reply so the gap between the old choices leaving and the next ones
        // arriving can be seen.
        server.thinkingMillis = 1_000
        compose.onNodeWithText("Show me how it works").performClick()
        // The answered choices go at once; the next step's come with the reply.
        compose.awaitUntil { compose.onAllNodes(hasText("Let's just talk")).fetchSemanticsNodes().isEmpty() }
        // During that gap the next step's choice is not shown yet.
        compose.onNodeWithText("Knowing myself better").assertDoesNotExist()
        compose.awaitUntil { compose.onAllNodes(hasText("Knowing myself better")).fetchSemanticsNodes().isNotEmpty() }
        val chat = runBlocking { koin.get<ChatPersistence>().getCurrentChatId()!! }
        // Index 1 is the tapped choice, sent as the second message after the opener at index 0.
        val sent = runBlocking { (koin.get<ChatApi>().getMessages(chat) as Result.Success).data.messages[1] as ChatMessage.UserMessage }
        assertEquals("Show me how it works", (sent.content as ai.elin.app.network.rest.dto.response.UserMessageContent.TextContent).content)
    }
}
