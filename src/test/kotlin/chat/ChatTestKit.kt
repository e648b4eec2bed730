package chat

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.UserMessageContent
import app.network.chat.ChatApi
import kotlinx.coroutines.flow.toList
import kotlinx.datetime.Clock
import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import android.os.Looper
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.billing.usecase.InitRevenueCatUseCase
import app.billing.usecase.SetIntroPaywallShowedUseCase
import app.billing.usecase.ShowPaywallUseCase
import app.chat.chatModule
import app.di.domainModule
import app.session.ObserveUserUseCase
import app.toast.ShowToastUseCase
import app.toast.ToastStore
import app.ui.BaseViewModel
import auth.AuthenticationContract
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.koin.core.Koin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import paywall.PaywallStore
import result.Result
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

/** The data layer, the database and the chat part, with what the app's start adds, signed in as one user. */
fun startChat(server: StubServer): Koin = runBlocking {
    val koin = startDataLayer(server, listOf(domainModule, chatModule, appPieces))
    val api = koin.get<ElinApiManager>()
    api.createAccount(CreateAccountBody("ana@example.org", "secret-pass"))
    val tokens = (api.signInWithEmail("ana@example.org", "secret-pass") as Result.Success).data
    koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
    koin
}

private val appPieces = module {
    single<CustomerIoManager> { AnalyticsTracker() }
    single<FirebaseAnalyticsManager> { FirebaseAnalyticsTracker(get()) }
    factoryOf(::ClickEventTracker)
    factoryOf(::ScreenEventTracker)
    factoryOf(::FacebookEventTracker)
    factoryOf(::ObserveUserUseCase)
    singleOf(::ToastStore)
    factoryOf(::ShowToastUseCase)
    singleOf(::PaywallStore)
    factoryOf(::InitRevenueCatUseCase)
    factoryOf(::SetIntroPaywallShowedUseCase)
    factoryOf(::ShowPaywallUseCase)
}

/**
 * Runs the main looper (moving its clock on, for debounces) until [condition] holds; each state
 * that it sees goes to [seen].
 */
fun <S : app.ui.UiState> BaseViewModel<S, *>.await(seen: MutableList<S> = mutableListOf(), condition: (S) -> Boolean): S {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (seen.lastOrNull() != currentState) seen += currentState
        if (condition(currentState)) return currentState
        Thread.sleep(5)
    }
    throw AssertionError("Timed out in $currentState")
}

/** Makes a chat on the server whose title is [text]; returns its id. */
fun Koin.chatAbout(text: String): String = runBlocking {
    val chats = get<ChatApi>()
    val id = (chats.createChat() as Result.Success).data.id
    val message = ChatMessage.UserMessage(1, Clock.System.now(), null, UserMessageContent.TextContent(text))
    chats.streamMessages(id, GetMessagesStreamBody(id, listOf(message))).toList()
    id
}
