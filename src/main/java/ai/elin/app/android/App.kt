/*
 * Application subclass that, when the process starts, registers shared services in the Koin
 * container and then sets up crash reporting. onCreate calls super first, then initSharedServices,
 * initUnused and initCrashReporting, in that order. initSharedServices builds each factory and
 * tracker from this Application and passes them to KoinModules, with a config that supplies this
 * instance as the Android context.
 */
package ai.elin.app.android

import analytics.AnalyticsTracker
import analytics.FacebookAnalytics
import analytics.FirebaseAnalyticsTracker
import android.app.Application
import app.bootstrap.AppServiceFactory
import crashreport.CrashReporter
import di.KoinModules
import dumpmonitor.DumpMonitor
import firebase.FirebaseTokenFetcher
import org.koin.android.ext.koin.androidContext
import platform.PlatformHost
import recording.RecordingSettings
import widget.WidgetManagerFactory

internal class App : Application(),
    PlatformHost {

    override fun onCreate() {
        super.onCreate()

        initSharedServices()
        initUnused()
        initCrashReporting()
    }

    fun initSharedServices() {
        KoinModules.initializeSharedApplication(
            appServiceFactory = AppServiceFactory(this),
            widgetManagerFactory = WidgetManagerFactory(this),
            firebaseAnalyticsTracker = FirebaseAnalyticsTracker(this),
            facebookAnalytics = FacebookAnalytics(this),
            analyticsTracker = AnalyticsTracker(),
            firebaseTokenFetcher = FirebaseTokenFetcher(),
            koinConfig = { androidContext(this@App) },
        )
    }

    fun initUnused() {
    }

    fun initCrashReporting() {
        // The reporter gets screen recording enabled and a DumpMonitor before install(), which is
        // called last.
        val crashReporter = CrashReporter(
            this,
            "YOUR_APP_KEY"
        )
        crashReporter.enableRecording(RecordingSettings.Mode.ENABLED)
        crashReporter.dumpMonitorProvider(DumpMonitor())
        crashReporter.install()
    }
}
