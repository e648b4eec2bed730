package testing

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.onboarding2.OnboardingNameUseCase
import app.onboarding2.OnboardingSync
import app.ui.BaseViewModel
import com.revenuecat.purchases.kmp.PurchasesStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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

/** The app as it starts ([startApp]) with a user signed in through it ([signInThroughTheApp]). */
fun startAppSignedIn(server: StubServer, finishOnboarding: Boolean = false): Koin =
    startApp(server).also { signInThroughTheApp(it, finishOnboarding) }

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

/** A test of the app as it starts against its own server stand-in; Koin, the server and billing end with it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server = StubServer(0)

    @After
    fun stopTheApp() {
        stopKoin()
        server.stop()
        PurchasesStandIn.reset()
    }
}
