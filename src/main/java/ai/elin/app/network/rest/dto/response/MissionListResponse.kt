/*
 * Decodes a JSON object whose missions array becomes a list of MissionResponse.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MissionListResponse(
    @SerialName("missions")
    val missions: List<MissionResponse>,
)
