/*
 * Stores a QuestionGroupEntity in one text column as JSON. SQLDelight calls encode on writes and
 * decode on reads, and both share one Json instance set up by configureJson.
 */
package database.converters

import ai.elin.app.database.models.questions.QuestionGroupEntity
import app.cash.sqldelight.ColumnAdapter
import app.serialization.codec.configureJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

val questionGroupConverter = object : ColumnAdapter<QuestionGroupEntity, String> {
    private val json = Json { configureJson() }

    // Throws a kotlinx serialization exception if the stored text does not match the entity's
    // shape.
    override fun decode(databaseValue: String): QuestionGroupEntity {
        return json.decodeFromString<QuestionGroupEntity>(databaseValue)
    }

    override fun encode(value: QuestionGroupEntity): String {
        return json.encodeToString<QuestionGroupEntity>(value)
    }
}
