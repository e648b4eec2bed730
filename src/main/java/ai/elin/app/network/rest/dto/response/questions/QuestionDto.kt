/*
 * Decoded from the server's JSON; a missing timestamp, text, image, title or answer becomes null,
 * while the other fields must be present or decoding fails.
 */
package ai.elin.app.network.rest.dto.response.questions

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One personality question; answer is the chosen option value, null while unanswered.
 */
@Serializable
data class QuestionDto(
    val id: String,
    val type: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant? = null,
    val group: GroupTypeDto,
    @SerialName("group_name")
    val groupName: String,
    val state: String,
    val content: QuestionContentDto,
    val answer: Int? = null,
) {
    /**
     * The JSON names come from SerialName; value repeats each one for code that needs the string
     * itself.
     */
    @Serializable
    enum class GroupTypeDto(val value: String) {
        @SerialName("bigfive") BIG_FIVE("bigfive"),
        @SerialName("lovelang") LOVE_LANGUAGE("lovelang"),
        @SerialName("socmed") SOCIAL_MEDIA("socmed"),
    }

    /**
     * options is required but may be an empty list.
     */
    @Serializable
    data class QuestionContentDto(
        val text: String? = null,
        val type: String,
        val image: String? = null,
        val title: String? = null,
        val options: List<QuestionOptionDto>,
    )

    /**
     * Both fields are required in each option.
     */
    @Serializable
    data class QuestionOptionDto(
        val label: String,
        val value: Int,
    )
}
