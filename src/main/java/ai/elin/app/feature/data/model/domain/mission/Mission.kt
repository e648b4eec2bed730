package ai.elin.app.feature.data.model.domain.mission

import kotlinx.datetime.Instant

/**
 * A mission as the missions tab shows it, built by mapping.MissionMapper from the server's
 * MissionResponse. [progress] is the server's progress status; [status] picks the section.
 */
data class Mission(
    val id: Int,
    val status: Status,
    val orderIndex: Int,
    val badge: Badge,
    val name: String,
    val description: String,
    val requiredMissionId: Int?,
    val progress: Progress,
    val completedAt: Instant?,
    val tasks: List<Task>,
) {
    enum class Status { ACTIVE, COMPLETED, COMING_SOON }

    enum class Badge { BRONZE, SILVER, GOLD, DIAMOND, PURPLE }

    enum class Progress { NOT_YET_STARTED, IN_PROGRESS, COMPLETED }

    /**
     * [progress] of [total] steps done; [action] is null for an action type the app does not know.
     */
    data class Task(
        val id: Int,
        val progress: Int,
        val total: Int,
        val isCompleted: Boolean,
        val type: TaskType,
        val action: TaskAction?,
        val name: String,
        val description: String,
    ) {
        enum class TaskType { ONBOARDING, SELF_SCAN, INTERESTS }

        sealed interface TaskAction {
            val link: String?

            /** An in-app deep link. */
            data class OpenAction(override val link: String?) : TaskAction

            /** A web page. */
            data class RedirectAction(override val link: String?) : TaskAction
        }
    }
}
