package testing

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.onboarding2.OnboardingNameUseCase
import app.onboarding2.OnboardingSync
import app.ui.BaseViewModel
import com.revenuecat.purchases.kmp.PurchasesStandIn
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
 * The app as it starts: App.onCreate has started Koin with the app's own modules. As the system
 * starts an app (where Robolectric doesn't), its process is named after its package and the content
 * providers that its manifest declares are created. This starts [server] and points the app at it.
 * Stop Koin and the server after.
 */
fun startApp(server: StubServer): Koin {
    val context = ApplicationProvider.getApplicationContext<Application>()
    context.applicationInfo.processName = context.packageName
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
    }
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

/** The app as it starts ([startApp]) with a user signed in through it ([signInThroughTheApp]). */
fun startAppSignedIn(server: StubServer, finishOnboarding: Boolean = false): Koin =
    startApp(server).also { signInThroughTheApp(it, finishOnboarding) }

/** Runs the main looper (where viewModelScope runs) until [done] holds, for at most 10 s; [what] names it if not. */
fun awaitUntil(what: String = "the condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Collects the view model's effects from now on. */
fun BaseViewModel<*, *>.collectEffects(): List<Any> {
    val seen = mutableListOf<Any>()
    CoroutineScope(Dispatchers.Main.immediate).launch { effects.collect { seen += it } }
    return seen
}

/** Names the signed-in user through the app's own use case, as the enter-name screen does. */
fun nameThroughTheApp(koin: Koin, name: String = "Ana") = kotlinx.coroutines.runBlocking {
    check(koin.get<OnboardingNameUseCase>()(OnboardingNameUseCase.Args(name)) is Result.Success)
}

/**
 * Base of tests of the real App on Robolectric against a fresh server stand-in, with the view
 * models' main dispatcher running their coroutines at once; Koin, the server and billing end with it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
abstract class AppTest(private val mainAtOnce: Boolean = true) {
    protected val server = StubServer(0)

    /** With [mainAtOnce] false (a test that launches MainActivity), the app keeps its own main looper. */
    @Before
    fun setMainDispatcher() {
        if (mainAtOnce) Dispatchers.setMain(Dispatchers.Unconfined)
    }

    @After
    fun stopAll() {
        stopKoin()
        server.stop()
        if (mainAtOnce) Dispatchers.resetMain()
        PurchasesStandIn.reset()
    }
}

/** A phone-sized screen, so that whole forms fit, and a compose rule. */
@Config(qualifiers = "w360dp-h780dp")
abstract class AppScreenTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()
}

/** Shows [screen] in an activity of its own, in the app's light theme, as a route does. */
fun show(screen: @Composable () -> Unit) {
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
        AppTheme(isDarkTheme = false) { screen() }
    }
}

/** Waits until [done] holds, as view models finish some steps in coroutines and looper callbacks of their own. */
suspend fun eventually(done: suspend () -> Boolean) = withTimeout(5_000) {
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
    }
}

/** Collects [effects] into [into] until the returned job is cancelled. */
fun CoroutineScope.collectInto(effects: Flow<Any>, into: MutableList<Any>) =
    launch(Dispatchers.Unconfined) { effects.collect { into += it } }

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
