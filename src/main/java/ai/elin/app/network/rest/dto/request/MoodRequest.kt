/*
 * Sends an integer mood, serialized under the JSON key value.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoodRequest(
    @SerialName("value")
    val mood: Int
)
