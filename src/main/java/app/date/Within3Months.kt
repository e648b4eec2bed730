package app.date

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

/** True when this instant lies within the three calendar months before now. */
fun Instant.isWithin3Months(): Boolean =
    this > Clock.System.now().minus(3, DateTimeUnit.MONTH, TimeZone.currentSystemDefault())
