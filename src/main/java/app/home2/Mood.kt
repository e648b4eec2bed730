/*
 * Defines five fixed mood levels, each pairing an icon, a label string and a colour with an
 * integer score from -2 to 2. The companion's two finders map a stored score back to its level:
 * one returns null for unknown scores, and the other falls back to NEUTRAL. Equality and hashing
 * are by value over all four fields, so instances built separately with the same values match the
 * constants.
 */
package app.home2

import androidx.compose.ui.graphics.Color
import resources.Res
import resources.DrawableResource
import resources.StringResource

class Mood(
    val iconRes: DrawableResource,
    val title: StringResource,
    val color: Color,
    val moodInt: Int,
) {
    companion object {
        val VERY_SAD: Mood = Mood(
            iconRes = Res.drawable.mood_01_very_sad,
            title = Res.string.faster_recovery_emotions_very_negative,
            color = Color(0xFF492A7D),
            moodInt = -2
        )

        val SAD: Mood = Mood(
            iconRes = Res.drawable.mood_02_sad,
            title = Res.string.faster_recovery_emotions_negative,
            color = Color(0xFF6873CA),
            moodInt = -1
        )

        val NEUTRAL: Mood = Mood(
            iconRes = Res.drawable.mood_03_neutral,
            title = Res.string.faster_recovery_emotions_neutral,
            color = Color(0xFF65BBCD),
            moodInt = 0
        )

        val HAPPY: Mood = Mood(
            iconRes = Res.drawable.mood_04_happy,
            title = Res.string.faster_recovery_emotions_positive,
            color = Color(0xFF8CD346),
            moodInt = 1
        )

        val VERY_HAPPY: Mood = Mood(
            iconRes = Res.drawable.mood_05_very_happy,
            title = Res.string.faster_recovery_emotions_very_positive,
            color = Color(0xFFE8AB4A),
            moodInt = 2
        )

        /**
         * Ordered from the lowest score (-2) to the highest (2), so index i holds the mood with
         * moodInt i - 2.
         */
        val all: List<Mood> = listOf(VERY_SAD, SAD, NEUTRAL, HAPPY, VERY_HAPPY)

        /**
         * Matches against each constant's moodInt, so changing a constant's score also changes the
         * lookup. Null, or a score outside -2..2 such as 3, yields null.
         */
        fun findByMoodInt(moodInt: Int?): Mood? {
            return when (moodInt) {
                VERY_SAD.moodInt -> VERY_SAD
                SAD.moodInt -> SAD
                NEUTRAL.moodInt -> NEUTRAL
                HAPPY.moodInt -> HAPPY
                VERY_HAPPY.moodInt -> VERY_HAPPY
                else -> null
            }
        }

        /**
         * Uses the same matching as findByMoodInt, but null or an out-of-range input such as 5
         * gives NEUTRAL (score 0) instead of null.
         */
        fun findByMoodIntOrDefault(moodInt: Int?): Mood {
            return when (moodInt) {
                VERY_SAD.moodInt -> VERY_SAD
                SAD.moodInt -> SAD
                NEUTRAL.moodInt -> NEUTRAL
                HAPPY.moodInt -> HAPPY
                VERY_HAPPY.moodInt -> VERY_HAPPY
                else -> NEUTRAL
            }
        }
    }

    /**
     * Compares all four properties and must stay in step with hashCode, which combines the same
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mood) return false

        if (iconRes != other.iconRes) return false
        if (title != other.title) return false
        if (color != other.color) return false
        if (moodInt != other.moodInt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconRes.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + color.hashCode()
        // moodInt is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + moodInt
        return result
    }

    override fun toString(): String {
        return "Mood(iconRes=$iconRes, title=$title, color=$color, moodInt=$moodInt)"
    }
}
