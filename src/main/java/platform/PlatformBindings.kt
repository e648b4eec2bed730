package platform

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * What the Android side hands to the shared code when the app starts.
 */
interface PlatformBindings {
    fun createErrorLogger(): ErrorLogger

    fun createAppInfo(): Platform

    fun crashlyticsSdk(): FirebaseCrashlytics
}
