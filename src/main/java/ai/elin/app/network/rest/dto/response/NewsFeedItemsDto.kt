/*
 * Holds a deserialized news feed as a list of article items.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedItemsDto(
    val items: List<ItemDto>
) {

    /**
     * Only content has a default, null, used when its key is missing; the JSON key image_url fills
     * imageUrl.
     */
    @Serializable
    data class ItemDto(
        val id: Long,
        val language: String?,
        val title: String,
        val description: String,
        val category: String,
        val url: String?,
        @SerialName("image_url") val imageUrl: String,
        val timestamp: String,
        val content: String? = null
    )
}
