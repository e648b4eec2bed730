/*
 * Serializable pair of a display label and an integer value for one question option.
 */
package ai.elin.app.database.models.questions

import kotlinx.serialization.Serializable

@Serializable
data class OptionItemEntity(
    val label: String,
    val value: Int,
)
