/*
 * Serializable question content, where image and title may be absent and options default to an
 * empty list when missing.
 */
package ai.elin.app.database.models.questions

import kotlinx.serialization.Serializable

@Serializable
data class QuestionContentEntity(
    val text: String?,
    val type: String,
    val image: String? = null,
    val title: String? = null,
    val options: List<OptionItemEntity> = listOf(),
)
