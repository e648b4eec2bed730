// Stand-in for the Customer.io SDK (io.customer.android:datapipelines): only the members that the
// app calls. Nothing leaves the machine; events, screens and the identified profile are kept in
// memory.
package io.customer.sdk

class CustomerIO private constructor() {
    private val trackedEvents = mutableListOf<String>()
    private val trackedScreens = mutableListOf<String>()

    /** The event names given to [track], oldest first. */
    val events: List<String>
        get() = synchronized(this) { trackedEvents.toList() }

    /** The screen names given to [screen], oldest first. */
    val screens: List<String>
        get() = synchronized(this) { trackedScreens.toList() }

    /** The user id of the last [identify] call. */
    @Volatile
    var identifiedUserId: String? = null
        private set

    /** The traits of the last [identify] call. */
    @Volatile
    var identifiedTraits: Map<String, Any?> = emptyMap()
        private set

    fun track(name: String) {
        synchronized(this) { trackedEvents += name }
    }

    fun identify(userId: String, traits: Map<String, Any?>) {
        identifiedUserId = userId
        identifiedTraits = traits.toMap()
    }

    fun screen(title: String) {
        synchronized(this) { trackedScreens += title }
    }

    /** Forgets what was recorded (for tests). */
    fun clear() {
        synchronized(this) {
            trackedEvents.clear()
            trackedScreens.clear()
        }
        identifiedUserId = null
        identifiedTraits = emptyMap()
    }

    companion object {
        private val shared = CustomerIO()

        @JvmStatic
        fun instance(): CustomerIO = shared
    }
}
