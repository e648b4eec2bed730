package onboarding

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import analytics.AnalyticsTracker
import app.account.EmailPasswordSignInUseCase
import app.onboarding.OnboardingStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import network.api.ElinApiManager
import result.Result
import analytics.FirebaseAnalyticsTracker
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.theme.AppTheme
import org.junit.Rule
import org.robolectric.Robolectric
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.koin4.firebaseModule
import app.onboarding.onboardingModule
import firebase.FirebaseTokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notifications.FirebaseNotificationManager
import org.koin.core.Koin
import org.koin.dsl.module
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

/**
 * Runs each test on Robolectric with a fresh server stand-in, and the view models' main dispatcher
 * running their coroutines at once.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
abstract class OnboardingTestBase {

    protected val server = StubServer(0)

    @Before
    fun setMainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stopAll() {
        stopKoin()
        server.stop()
        Dispatchers.resetMain()
    }
}

/** A phone-sized screen, so that whole forms fit, with a compose rule and [show] to put a screen up. */
@Config(qualifiers = "w360dp-h780dp")
abstract class ScreenTestBase : OnboardingTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    fun show(screen: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(isDarkTheme = false) { screen() }
        }
    }
}

/**
 * Starts the data layer against [server] with the onboarding module, what App hands in (analytics
 * and push token) and the personality, news and chat repositories of the parts that own them.
 */
fun startOnboarding(server: StubServer): Koin {
    val context = ApplicationProvider.getApplicationContext<Application>()
    return startDataLayer(
        server,
        listOf(
            firebaseModule(),
            onboardingModule,
            module {
                single<FirebaseAnalyticsManager> { FirebaseAnalyticsTracker(context) }
                single<CustomerIoManager> { AnalyticsTracker() }
                single<FirebaseNotificationManager> { FirebaseTokenFetcher() }
            },
            // The parts that own the questions, news and chat repositories.
            app.di.domainModule,
            app.personality.personalityModule,
            app.di4.appModule,
            app.chat.chatModule,
        ),
    )
}

/**
 * Creates an account on the server and signs in with it through the app's sign-in use case; with
 * a [name], the name is kept as onboarding keeps it.
 */
suspend fun signIn(koin: Koin, name: String? = null, email: String = "ana@mail.example") {
    koin.get<ElinApiManager>().createAccount(CreateAccountBody(email, "secret-pass"))
    check(koin.get<EmailPasswordSignInUseCase>()(EmailPasswordSignInUseCase.Args(email, "secret-pass")) is Result.Success)
    name?.let { koin.get<OnboardingStore>().saveName(it) }
}

/**
 * Waits until [done] holds, as the view models finish some steps in coroutines of their own and
 * callbacks (such as the push token's) run on the main looper.
 */
suspend fun eventually(done: suspend () -> Boolean) = withTimeout(5_000) {
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
    }
}

/** Collects [effects] into a list until the returned job is cancelled. */
fun CoroutineScope.collectInto(effects: kotlinx.coroutines.flow.Flow<Any>, into: MutableList<Any>): Job =
    launch(Dispatchers.Unconfined) { effects.collect { into += it } }
