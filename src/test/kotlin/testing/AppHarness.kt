package testing

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import android.Manifest
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.onboarding2.OnboardingNameUseCase
import app.onboarding2.OnboardingSync
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import result.Result
import stubserver.StubServer

/** Starts [server] on its port and points the app's base URL setting (and device id) at it. */
fun pointTheAppAt(server: StubServer) {
    val context = ApplicationProvider.getApplicationContext<Application>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    val port = server.start()
    shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        .metaData.putString("ai.elin.app.API_BASE_URL", "http://127.0.0.1:$port/")
}

/**
 * The app as it starts: App.onCreate has started Koin with the app's own modules. This starts
 * [server] and points the app at it. Stop Koin and the server after.
 */
fun startApp(server: StubServer): Koin {
    pointTheAppAt(server)
    return GlobalContext.get()
}

/**
 * Creates an account and signs in with it through the app's own use cases; with
 * [finishOnboarding] also names the user, finishes the onboarding and has notifications allowed,
 * so that the start goes home.
 */
fun signInThroughTheApp(koin: Koin, finishOnboarding: Boolean = false, email: String = "ana@example.org") = kotlinx.coroutines.runBlocking {
    koin.get<CreateAccountUseCase>()(CreateAccountUseCase.Args(CreateAccountBody(email, "secret-pass")))
    check(koin.get<EmailPasswordSignInUseCase>()(EmailPasswordSignInUseCase.Args(email, "secret-pass")) is Result.Success)
    if (finishOnboarding) {
        koin.get<OnboardingNameUseCase>()(OnboardingNameUseCase.Args("Ana"))
        koin.get<OnboardingSync>()()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }
}

/**
 * Runs the main looper (moving its clock on, for debounces) until [condition] holds; each state
 * that it sees goes to [seen].
 */
fun <S : app.ui.UiState> app.ui.BaseViewModel<S, *>.await(seen: MutableList<S> = mutableListOf(), condition: (S) -> Boolean): S {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (seen.lastOrNull() != currentState) seen += currentState
        if (condition(currentState)) return currentState
        Thread.sleep(5)
    }
    throw AssertionError("Timed out in $currentState")
}

/** Makes a chat on the server whose title is [text]; returns its id. */
fun Koin.chatAbout(text: String): String = kotlinx.coroutines.runBlocking {
    val chats = get<app.network.chat.ChatApi>()
    val id = (chats.createChat() as Result.Success).data.id
    val message = ai.elin.app.network.rest.dto.response.ChatMessage.UserMessage(
        1, kotlinx.datetime.Clock.System.now(), null, ai.elin.app.network.rest.dto.response.UserMessageContent.TextContent(text),
    )
    chats.streamMessages(id, ai.elin.app.network.rest.dto.request.GetMessagesStreamBody(id, listOf(message))).collect {}
    id
}
