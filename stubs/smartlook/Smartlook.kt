// Stand-in for the Smartlook SDK (com.smartlook.android:smartlook-analytics): only the members that
// the app calls. Nothing is recorded on screen or sent; events and navigation entries are kept in
// memory.
package com.smartlook.android.core.api

class Smartlook private constructor() {
    private val trackedEvents = mutableListOf<String>()
    private val entered = mutableListOf<String>()

    /** The event names given to [trackEvent], oldest first. */
    val events: List<String>
        get() = synchronized(this) { trackedEvents.toList() }

    /** The names given to [trackNavigationEnter], oldest first. */
    val navigationEntries: List<String>
        get() = synchronized(this) { entered.toList() }

    fun trackEvent(name: String) {
        synchronized(this) { trackedEvents += name }
    }

    fun trackNavigationEnter(name: String) {
        synchronized(this) { entered += name }
    }

    /** Forgets what was recorded (for tests). */
    fun clear() {
        synchronized(this) {
            trackedEvents.clear()
            entered.clear()
        }
    }

    companion object {
        @JvmStatic
        val instance: Smartlook = Smartlook()
    }
}
