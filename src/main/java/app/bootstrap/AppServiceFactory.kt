/*
 * Implements PlatformBindings. Each call to the logger or app-info method builds a new instance,
 * with AppInfo bound to the given context, while Crashlytics comes from its shared singleton.
 */
package app.bootstrap

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import platform.ErrorLogger
import platform.Platform
import platform.PlatformBindings

class AppServiceFactory(
    private val context: Context,
) : PlatformBindings {
    override fun createErrorLogger(): ErrorLogger = LogForwarder()

    override fun createAppInfo(): Platform = AppInfo(context)

    override fun crashlyticsSdk(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
