/*
 * Decoded newsfeed entry; language and url are nullable, and image_url maps to imageUrl.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content defaults to null, so its key may be absent from the JSON.
 */
@Serializable
data class NewsfeedItem(
    val id: Int,
    val language: String?,
    val title: String,
    val description: String,
    val category: String,
    val url: String?,
    @SerialName("image_url")
    val imageUrl: String,
    val timestamp: String,
    val content: String? = null,
)
