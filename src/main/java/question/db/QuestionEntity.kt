/*
 * Holds one question row with its group prefix and content as typed values, plus an adapter pair
 * that converts those two values to and from the String columns the queries read and write.
 */
package question.db

import ai.elin.app.database.models.questions.QuestionContentEntity
import ai.elin.app.database.models.questions.QuestionGroupEntity
import app.cash.sqldelight.ColumnAdapter

data class QuestionEntity(
        val id: String,
        val type: String,
        val timestamp: Long?,
        val group_prefix: QuestionGroupEntity,
        val group_name: String,
        val state: String,
        val content: QuestionContentEntity,
        val answer: Long?,
) {
    class QuestionEntityAdapter(
            public val group_prefixAdapter: ColumnAdapter<QuestionGroupEntity, String>,
            public val contentAdapter: ColumnAdapter<QuestionContentEntity, String>,
    )
}
