package testing

import analytics.FacebookAnalytics
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInfo
import app.di4.SingleDefinition
import app.di5.networkModule
import app.koin4.authModule
import app.koin4.platformModules
import app.koin4.repositoryModules
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import p1.ProgressCoordinator
import platform.ErrorLogger
import platform.PlatformBindings
import stubserver.StubServer
import tracking.FacebookManager

/**
 * Starts [server] on a free port, points the app's base URL setting at it and starts Koin with the
 * app's data-layer modules (plus [extra]). Call stopKoin() and server.stop() after the test.
 */
fun startDataLayer(server: StubServer, extra: List<Module> = emptyList()): Koin {
    val context = ApplicationProvider.getApplicationContext<Application>()
    pointTheAppAt(server)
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
        modules(
            listOf(platformModules(bindings), authModule(), networkModule) + repositoryModules() +
                module {
                    // What App hands in (FacebookAnalytics) and AppModule defines (ProgressCoordinator).
                    single<FacebookManager> { FacebookAnalytics(context) }
                    single<ProgressCoordinator>(definition = SingleDefinition())
                } + extra
        )
    }.koin
}
