/*
 * Serializable content item with text, type, title and a list of options.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val text: String,
    val type: String,
    val title: String,
    val options: List<Option>,
)
