/*
 * Formats a kotlinx Instant as text by handing the skeleton's pattern to ICU for the default
 * locale. The Instant goes through java.time to a java.util.Date, the type ICU DateFormat formats.
 */
package localization

import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import ai.elin.app.platform.DateTimeFormatSkeleton
import android.icu.text.DateFormat
import java.util.Date

internal object DateFormatter {

    fun formatInstant(
        instant: Instant,
        skeleton: DateTimeFormatSkeleton,
    ): String {
        val pattern = skeleton.pattern
        val formatter = DateFormat.getPatternInstance(pattern)
        val jtInstant = instant.toJavaInstant()

        return formatter.format(Date.from(jtInstant))
    }
}
