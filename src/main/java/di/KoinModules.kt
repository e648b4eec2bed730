/*
 * Builds the shared Koin application from instances the platform supplies. It wraps the platform's
 * crash SDK, registers the passed-in managers in a core module, and hands that module, the
 * bindings and the optional extra configuration to KoinBootstrap. The crash wrapper is reported
 * and installed as the logger only after createApplication returns.
 */
package di

import app.logging2.LoggingConfig2
import app.logging.CrashlyticsLogger
import app.logging.CrashlyticsWrapper
import app.koin4.KoinBootstrap
import notifications.FirebaseNotificationManager
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import platform.PlatformBindings
import tracking.CustomerIoManager
import tracking.FacebookManager
import tracking.FirebaseAnalyticsManager
import widget.WidgetManager

object KoinModules {
    fun initializeSharedApplication(
        appServiceFactory: PlatformBindings,
        widgetManagerFactory: WidgetManager,
        firebaseAnalyticsTracker: FirebaseAnalyticsManager,
        facebookAnalytics: FacebookManager,
        firebaseTokenFetcher: FirebaseNotificationManager,
        analyticsTracker: CustomerIoManager,
        koinConfig: (KoinApplication.() -> Unit)?
    ): KoinApplication {

        // The platform bindings supply the SDK object, and this one wrapper is later given to both
        // the crash reporter and the logger.
        val crashlytics: CrashlyticsWrapper = CrashlyticsWrapper(
            appServiceFactory.crashlyticsSdk()
        )

        // Each lambda returns an instance captured from the parameters, so Koin always hands out
        // the same object, even for the notification manager's factory binding.
        val coreModule: Module = module {
            // WidgetManager
            single<WidgetManager> { widgetManagerFactory }

            // FirebaseAnalytics
            single<FirebaseAnalyticsManager> { firebaseAnalyticsTracker }

            // Facebook SDK
            single<FacebookManager> { facebookAnalytics }

            // Customer io
            single<CustomerIoManager> { analyticsTracker }

            // FIREBASE
            factory<FirebaseNotificationManager> { firebaseTokenFetcher }
        }

        // koinConfig may be null and is passed through as is; the application built here is
        // returned unchanged.
        val startKoinBuilder: KoinApplication = KoinBootstrap.createApplication(
            platformBindings = appServiceFactory,
            coreModule = coreModule,
            appDeclaration = koinConfig
        )

        // If createApplication throws, these two calls never run, so the wrapper is neither
        // reported nor installed.
        CrashlyticsLogger.report(crashlytics)
        LoggingConfig2.installLogger(crashlytics)

        return startKoinBuilder
    }
}
