package ai.elin.app.database.models.questions

import kotlinx.serialization.Serializable

/**
 * The group of a stored question, kept JSON-encoded in questionEntity.group_prefix.
 */
@Serializable
enum class QuestionGroupEntity {
    BIGFIVE,
    LOVELANG,
    SOCMED,
}
