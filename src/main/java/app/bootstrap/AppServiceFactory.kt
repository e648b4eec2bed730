package app.bootstrap

import android.content.Context
import services.ErrorLogger
import services.Platform
import services.ServiceFactory

/**
 * Holds the context only so that each createAppInfo call can read device and installation values
 * from it.
 */
class AppServiceFactory(
    private val context: Context,
) : ServiceFactory {
    /**
     * Each call returns a new forwarder, which holds no state of its own.
     */
    override fun createErrorLogger(): ErrorLogger = LogForwarder()

    override fun createAppInfo(): Platform = AppInfo(context)
}
