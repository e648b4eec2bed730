/*
 * Exercises the network layer alone, built by startDataLayer against a stub server, with no view
 * model in between. Each test first goes through signIn, which creates an account, checks that a
 * wrong password is refused, signs in and saves the tokens. The tests then read and update the
 * user, post a mood and stream a chat reply. They also refresh an expired access token, end the
 * session when the refresh is refused, and flag maintenance after a 503.
 */
package network.api

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.request.MoodRequest
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import ai.elin.app.network.rest.dto.response.UserMessageContent
import app.network.chat.ChatApi
import app.network.client.MaintenanceState
import app.network.mood.MoodApi
import auth.AuthenticationContract
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Result
import stubserver.StubServer
import testing.startDataLayer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataLayerTest {

    private val server = StubServer(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private suspend fun signIn(koin: Koin): ElinApiManager {
        val api = koin.get<ElinApiManager>()
        assertTrue(api.createAccount(CreateAccountBody(EMAIL, "secret-pass")) is Result.Success)
        val refused = api.signInWithEmail(EMAIL, "wrong-pass")
        assertTrue(refused is Result.Failure && refused.error is ApiError.Http)
        val tokens = (api.signInWithEmail(EMAIL, "secret-pass") as Result.Success).data
        // The tokens are saved here explicitly, so the calls made after this helper can read them
        // from AuthenticationContract.
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        return api
    }

    @Test
    fun signInWithEmailAndPasswordThenReadTheUserWithTheStoredTokens() = runBlocking {
        val api = signIn(startDataLayer(server))
        assertEquals(EMAIL, (api.getUser() as Result.Success).data.email)
    }

    @Test
    fun userUpdatedAndMoodPostedAndReadBack() = runBlocking {
        val koin = startDataLayer(server)
        val api = signIn(koin)
        assertEquals("Ana", (api.updateUser(UpdateUserDto("Ana", null, null)) as Result.Success).data.username)
        // Reading the user again confirms the server kept the new username rather than only
        // echoing it in the update's reply.
        assertEquals("Ana", (api.getUser() as Result.Success).data.username)
        val moods = koin.get<MoodApi>()
        // A negative value of -2 is posted and must come back unchanged from getLastMood.
        assertTrue(moods.postMood(MoodRequest(-2)) is Result.Success)
        assertEquals(-2, (moods.getLastMood() as Result.Success).data.value)
    }

    @Test
    fun chatReplyStreamedInChunksThenTheFinishedMessage() = runBlocking {
        val koin = startDataLayer(server)
        signIn(koin)
        val chats = koin.get<ChatApi>()
        val chatId = (chats.createChat() as Result.Success).data.id
        val question = ChatMessage.UserMessage(0, Clock.System.now(), null, UserMessageContent.TextContent("I feel tired today"))
        // toList collects the stream until it completes, keeping the chunks and the final message
        // in arrival order.
        val events = chats.streamMessages(chatId, GetMessagesStreamBody(chatId, listOf(question))).toList()
        val text = events.filterIsInstance<ChatStreamResponse.Chunk>().joinToString("") { it.content }
        val reply = events.last() as ChatStreamResponse.Message
        assertEquals(text, (reply.message as ChatMessage.ElinMessage).content?.content)
        // Two messages are stored afterwards: the question and the reply.
        assertEquals(2, (chats.getMessages(chatId) as Result.Success).data.messages.size)
    }

    @Test
    fun expiredAccessTokenRefreshedOnceAndTheCallRetried() = runBlocking {
        val koin = startDataLayer(server)
        val api = signIn(koin)
        assertTrue(api.getUser() is Result.Success)
        val tokens = koin.get<AuthenticationContract>()
        val before = tokens.loadAccessToken()
        server.expireAccessToken(EMAIL)
        // With the access token expired on the server, getUser must still succeed, which needs the
        // client to refresh and retry the call; the stored access token then differs from the one
        // saved before.
        assertEquals(EMAIL, (api.getUser() as Result.Success).data.email)
        assertNotEquals(before, tokens.loadAccessToken())
    }

    @Test
    fun refusedRefreshEndsTheSession() = runBlocking {
        val koin = startDataLayer(server)
        val api = signIn(koin)
        assertTrue(api.getUser() is Result.Success)
        server.expireAccessToken(EMAIL)
        server.expireRefreshToken(EMAIL)
        // With both tokens expired the refresh is refused too, so the call fails and the stored
        // access token is cleared.
        assertTrue(api.getUser() is Result.Failure)
        assertNull(koin.get<AuthenticationContract>().loadAccessToken())
    }

    @Test
    fun unavailableServerReportedAsMaintenance() = runBlocking {
        val koin = startDataLayer(server)
        val api = signIn(koin)
        // Only the next request is answered with 503, so getUser fails and MaintenanceState is
        // expected to turn on.
        server.failNextRequests(1, 503)
        assertTrue(api.getUser() is Result.Failure)
        assertTrue(koin.get<MaintenanceState>().isUnderMaintenance.value)
    }

    private companion object {
        const val EMAIL = "ana@example.org"
    }
}
