package app.analytics

import co.touchlab.kermit.Logger

/** Writes app events to the log, and through its writers to crash reports. */
object EventLogger {
    sealed interface Event {
        data class LanguageSelected(val language: String) : Event
    }

    fun log(event: Event) {
        Logger.withTag("EventLogger").i { event.toString() }
    }
}
