/*
 * Models a mission payload decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties through SerialName; each mission is decoded together with its nested task
 * list.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * completedAt uses the kotlinx-datetime LocalDateTime serializer, so that key must hold ISO-8601
 * text with no time zone offset.
 */
@Serializable
data class MissionResponse(
    val id: Int,
    val status: String,
    @SerialName("order_index") val orderIndex: Int,
    val badge: String?,
    val name: String,
    val description: String?,
    @SerialName("required_mission_id") val requiredMissionId: Int?,
    @SerialName("progress_status") val progressStatus: String?,
    @SerialName("completed_at") val completedAt: LocalDateTime?,
    val tasks: List<Task>,
) {
    /**
     * Progress arrives as two integers, such as currentProgress 3 of requiredProgress 5, and
     * completed is read as its own flag, not computed from them.
     */
    @Serializable
    data class Task(
        val id: Int,
        @SerialName("current_progress") val currentProgress: Int,
        @SerialName("required_progress") val requiredProgress: Int,
        val completed: Boolean,
        @SerialName("task_type") val taskType: String,
        @SerialName("action_type") val actionType: String,
        val deeplink: String?,
        val name: String,
        val description: String?,
    )
}
