/*
 * Decodes a JSON object whose questions array becomes a list of QuestionResponse.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetOnboardingResponse(
    @SerialName("questions") val questions: List<QuestionResponse>,
)
