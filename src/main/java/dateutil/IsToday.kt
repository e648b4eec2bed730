package dateutil

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Whether this instant falls on today's date in the device's time zone. */
fun Instant.isToday(): Boolean {
    val zone = TimeZone.currentSystemDefault()
    return toLocalDateTime(zone).date == Clock.System.now().toLocalDateTime(zone).date
}
