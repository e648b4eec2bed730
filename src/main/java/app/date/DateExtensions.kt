package app.date

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** True when this instant falls on today's calendar date in the device's time zone. */
fun Instant.isDateToday(): Boolean {
    val zone = TimeZone.currentSystemDefault()
    return toLocalDateTime(zone).date == Clock.System.now().toLocalDateTime(zone).date
}
