/*
 * Serializable snapshot of self-scan progress: total and answered question counts plus a
 * timestamp, with a derived remaining count and in-progress flag.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
class SelfScanStatus(
    val totalQuestionCount: Int,
    val answeredQuestionCount: Int,
    val timeStamp: Instant,
) {
    /**
     * Not range-checked: 10 total and 3 answered gives 7, and more answered than total gives a
     * negative number.
     */
    val remainingQuestions = totalQuestionCount - answeredQuestionCount
    /**
     * True only strictly between start and finish: 3 of 10 is true, while 0 of 10 and 10 of 10 are
     * false.
     */
    val isInProgress = answeredQuestionCount > 0 && answeredQuestionCount < totalQuestionCount

    /**
     * Equality and hashing use only the three constructor values, since the derived fields follow
     * from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfScanStatus) return false

        if (totalQuestionCount != other.totalQuestionCount) return false
        if (answeredQuestionCount != other.answeredQuestionCount) return false
        if (timeStamp != other.timeStamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalQuestionCount.hashCode()
        result = 31 * result + answeredQuestionCount.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String =
        "SelfScanStatus(totalQuestionCount=$totalQuestionCount, answeredQuestionCount=$answeredQuestionCount, timeStamp=$timeStamp)"
}
