/*
 * Flushes Facebook events through the manager, and skips the flush while the config disables
 * Facebook events. Invoke and flushEvents behave the same.
 */
package app.analytics

import platform.Platform
import tracking.FacebookManager

class FacebookFlushTrigger(
    private val facebookManager: FacebookManager,
    private val platform: Platform,
) : () -> Unit {
    override operator fun invoke() {
        flushEvents()
    }

    fun flushEvents() {
        if (!platform.config().isFacebookEventsEnabled) return
        facebookManager.flush()
    }
}
