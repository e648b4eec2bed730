/*
 * Holds one question of a group type, its optional integer answer, title and timestamp, and its
 * offered options.
 */
package app.model.question

import kotlinx.datetime.Instant
import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType

data class Question(
    val id: String,
    val groupType: QuestionGroupType,
    val answer: Int?,
    val title: String?,
    val timestamp: Instant?,
    val options: List<Option2>,
) {
    data class Option2(
        val label: String,
        val value: Int
    )
}
