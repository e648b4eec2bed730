package app.date

import ai.elin.app.android.R
import app.text.UiText
import java.text.DateFormat
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/** The heading that chats of one day are grouped under: today, yesterday, or the date itself. */
object DateGroups {
    fun titleFor(timestamp: Instant, now: Instant = Clock.System.now(), zone: TimeZone = TimeZone.currentSystemDefault()): UiText =
        when (timestamp.toLocalDateTime(zone).date.daysUntil(now.toLocalDateTime(zone).date)) {
            0 -> UiText.of(R.string.today)
            1 -> UiText.of(R.string.yesterday)
            else -> UiText.of(DateFormat.getDateInstance(DateFormat.LONG).format(Date(timestamp.toEpochMilliseconds())))
        }
}
