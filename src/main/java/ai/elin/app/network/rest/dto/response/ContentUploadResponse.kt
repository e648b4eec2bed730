/*
 * Serializable response with a filename and url, read from JSON keys of the same name.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ContentUploadResponse(
    val filename: String,
    val url: String,
)
