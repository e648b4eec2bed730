/*
 * Serializable record pairing an id with an integer value and a timestamp, which is written as
 * ISO-8601 text.
 */
package ai.elin.app.network.rest.dto.request.questions

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer as InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
data class QuestionAnswersDto(
    val id: String,
    val value: Int,
    @Serializable(with = InstantSerializer::class)
    val timestamp: Instant
)
