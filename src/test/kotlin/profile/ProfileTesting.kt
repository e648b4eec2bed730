package profile

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import analytics.AnalyticsTracker
import android.app.Application
import analytics.FirebaseAnalyticsTracker
import android.os.Looper
import app.ui.BaseViewModel
import app.chat.chatModule
import app.di.domainModule
import app.di2.AppModule
import app.di4.appModule
import app.onboarding.onboardingModule
import app.personality.personalityModule
import app.koin4.firebaseModule
import app.user.UserPersistenceWrapper
import auth.AuthenticationContract
import com.revenuecat.purchases.kmp.PurchasesStandIn
import data.mapper.toUser
import firebase.FirebaseTokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import notifications.FirebaseNotificationManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager
import viewmodel.viewModelModule

const val EMAIL = "ana@example.com"
const val PASSWORD = "secret-pass"

/**
 * Starts the data layer with the profile's modules, the parts' modules that they reach, the
 * push-token module and what App hands in; creates an account on [server], signs in and stores the
 * user as the app does after login.
 */
fun signedIn(server: StubServer): Koin {
    val koin = startDataLayer(
        server,
        listOf(
            viewModelModule,
            AppModule.getModule(),
            firebaseModule(),
            // The parts that own logout, the questions, news and chat stores.
            onboardingModule,
            domainModule,
            personalityModule,
            appModule,
            chatModule,
            module {
                single<CustomerIoManager> { AnalyticsTracker() }
                single<FirebaseAnalyticsManager> { FirebaseAnalyticsTracker(get()) }
                single<FirebaseNotificationManager> { FirebaseTokenFetcher() }
            },
        ),
    )
    runBlocking {
        val api = koin.get<ElinApiManager>()
        assertTrue(api.createAccount(CreateAccountBody(EMAIL, PASSWORD)) is Result.Success)
        val tokens = (api.signInWithEmail(EMAIL, PASSWORD) as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        koin.get<UserPersistenceWrapper>().saveUser((api.getUser() as Result.Success).data.toUser())
    }
    return koin
}

/** Runs the main looper (where viewModelScope runs) until [done] holds, for at most 10 s. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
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

/** A Robolectric test against its own server stand-in; Koin, the server and billing end with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ServerTest {
    protected val server = StubServer(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        PurchasesStandIn.reset()
    }
}
