/*
 * Reports, as a success Result, whether the given instant falls on today's calendar date in the
 * system default time zone. A null instant yields false.
 */
package app.telnedor

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import result.Result

class RegionCompareAction : suspend (Instant?) -> Result<Boolean> {
    override suspend fun invoke(instant: Instant?): Result<Boolean> {
        if (instant == null) return Result.success(false)

        val now = Clock.System.now()
        val currentDate = now.toLocalDateTime(TimeZone.currentSystemDefault()).date
        val lastDate = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
        return Result.success(currentDate == lastDate)
    }
}
