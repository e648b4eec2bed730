package network.api

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInfo
import app.di5.networkModule
import app.koin4.authModule
import app.koin4.platformModules
import app.koin4.repositoryModules
import auth.AuthenticationContract
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.ErrorLogger
import platform.PlatformBindings
import result.ApiError
import result.Result
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val server = StubServer(0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun startDataLayer(): Koin {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val port = server.start()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
            .metaData.putString("ai.elin.app.API_BASE_URL", "http://127.0.0.1:$port/")
        val bindings = object : PlatformBindings {
            override fun createErrorLogger() = object : ErrorLogger {
                override fun logError(error: Throwable) = Unit
                override fun logMessage(message: String) = Unit
            }
            override fun createAppInfo() = AppInfo(context)
            override fun crashlyticsSdk() = FirebaseCrashlytics.getInstance()
        }
        return startKoin {
            androidContext(context)
            modules(listOf(platformModules(bindings), authModule(), networkModule) + repositoryModules())
        }.koin
    }

    private suspend fun signIn(koin: Koin): ElinApiManager {
        val api = koin.get<ElinApiManager>()
        assertTrue(api.createAccount(CreateAccountBody(EMAIL, "secret-pass")) is Result.Success)
        val refused = api.signInWithEmail(EMAIL, "wrong-pass")
        assertTrue(refused is Result.Failure && refused.error is ApiError.Http)
        val tokens = (api.signInWithEmail(EMAIL, "secret-pass") as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        return api
    }

    @Test
    fun signInWithEmailAndPasswordThenReadTheUserWithTheStoredTokens() = runBlocking {
        val api = signIn(startDataLayer())
        assertEquals(EMAIL, (api.getUser() as Result.Success).data.email)
    }

    private companion object {
        const val EMAIL = "ana@example.org"
    }
}
