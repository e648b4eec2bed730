package di

import app.logconfig.LoggingConfig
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
    fun createPlatformModules(
        platformBindings: PlatformBindings,
        widgetManager: WidgetManager,
        firebaseAnalyticsManager: FirebaseAnalyticsManager,
        facebookManager: FacebookManager,
        firebaseNotificationManager: FirebaseNotificationManager,
        customerIoManager: CustomerIoManager,
        appDeclaration: (KoinApplication.() -> Unit)?
    ): KoinApplication {

        // Built before Koin starts, so reporting and logging work outside the container.
        val crashlytics: CrashlyticsWrapper = CrashlyticsWrapper(
            platformBindings.crashlyticsSdk()
        )

        // These bindings return instances created by the platform; Koin never constructs them.
        val coreModule: Module = module {
            // WidgetManager
            single<WidgetManager> { widgetManager }

            // FirebaseAnalytics
            single<FirebaseAnalyticsManager> { firebaseAnalyticsManager }

            // Facebook SDK
            single<FacebookManager> { facebookManager }

            // Customer io
            single<CustomerIoManager> { customerIoManager }

            // FIREBASE
            factory<FirebaseNotificationManager> { firebaseNotificationManager }
        }

        val startKoinBuilder: KoinApplication = KoinBootstrap.createApplication(
            platformBindings = platformBindings,
            coreModule = coreModule,
            appDeclaration = appDeclaration
        )

        // Both calls take the same wrapper, so reports and log output reach one SDK instance.
        CrashlyticsLogger.report(crashlytics)
        LoggingConfig.installLogger(crashlytics)

        return startKoinBuilder
    }
}
