package missions

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.di4.appModule
import app.user.UserPersistenceWrapper
import app.web.WebNavigator
import auth.AuthenticationContract
import ai.elin.app.persistence.data.model.user.User
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.After
import org.junit.Rule
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import result.Result
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

/** The analytics sinks that App hands in (not under test here) and the shared web navigator. */
private val appServices = module {
    single<CustomerIoManager> {
        object : CustomerIoManager {
            override fun trackEvent(eventName: String) = Unit
            override fun trackScreen(screenName: String) = Unit
            override fun identify(userId: String, email: String) = Unit
        }
    }
    single<FirebaseAnalyticsManager> {
        object : FirebaseAnalyticsManager {
            override fun logClickEvent(clickEvent: ai.elin.app.feature.analytics.ClickEvent) = Unit
            override fun logScreenEvent(screenEvent: ai.elin.app.feature.analytics.ScreenEvent) = Unit
            override fun setUserId(userId: String) = Unit
        }
    }
    factoryOf(::ClickEventTracker)
    factoryOf(::ScreenEventTracker)
    single { WebNavigator() }
}

/**
 * Starts the data layer with [modules] against [server] and signs a new account in the way the
 * app keeps a session: the tokens and the user are stored.
 */
fun startSignedIn(server: StubServer, modules: List<Module> = listOf(appModule)): Koin {
    val koin = startDataLayer(server, listOf(appServices) + modules)
    runBlocking {
        val api = koin.get<ElinApiManager>()
        api.createAccount(CreateAccountBody("ana@example.org", "secret-pass"))
        val tokens = (api.signInWithEmail("ana@example.org", "secret-pass") as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        val user = (api.getUser() as Result.Success).data
        koin.get<UserPersistenceWrapper>().saveUser(User(id = user.id, email = user.email))
    }
    return koin
}

/**
 * What the features' tests share: the server stand-in, a compose rule for screens that the test
 * hosts itself, a scope for collecting flows, and the teardown.
 */
abstract class SignedInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val server = StubServer(0)
    protected val collectors = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectors.cancel()
        stopKoin()
        server.stop()
    }

    /** Runs the main looper (where viewModelScope works) until [done] holds. */
    protected fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
