/*
 * Provides SQLDelight column adapters that store Instant and LocalDateTime values as epoch
 * milliseconds in Long columns.
 */
package app.serialization.codec

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

public object TimeConverters {
    public val instantConverter: ColumnAdapter<Instant, Long> =
        object : ColumnAdapter<Instant, Long> {
            // Any sub-millisecond part of the Instant is dropped when stored.
            override fun encode(value: Instant): Long = value.toEpochMilliseconds()

            override fun decode(millis: Long): Instant = Instant.fromEpochMilliseconds(millis)
        }

    /**
     * Values are read in whatever zone is current at decode time. For example, 12:00 written at
     * UTC+2 is stored as 10:00 UTC and reads back as 11:00 at UTC+1.
     */
    public val dateTimeConverter: ColumnAdapter<LocalDateTime, Long> =
        object : ColumnAdapter<LocalDateTime, Long> {
            // Both encode and decode go through Instant millis and TimeZone.currentSystemDefault();
            // changing only one side makes stored values stop matching.
            override fun encode(value: LocalDateTime): Long = value.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

            override fun decode(millis: Long): LocalDateTime = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
        }
}
