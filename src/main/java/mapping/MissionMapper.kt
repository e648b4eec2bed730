package mapping

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import ai.elin.app.feature.data.model.domain.mission.Mission
import ai.elin.app.network.rest.dto.response.MissionResponse

object MissionMapper {

    /**
     * An unrecognised task type maps to ONBOARDING, an unrecognised action type to no action,
     * and a null description becomes an empty string.
     */
    fun toDomainTask(task: MissionResponse.Task): Mission.Task {
        // OpenAction and RedirectAction both carry the same deeplink, so actionType only decides
        // which wrapper is built; name is copied unchanged.
        return Mission.Task(
            id = task.id,
            progress = task.currentProgress,
            total = task.requiredProgress,
            isCompleted = task.completed,
            type = when(task.taskType) {
                "onboarding_questions" -> Mission.Task.TaskType.ONBOARDING
                "self_scan" -> Mission.Task.TaskType.SELF_SCAN
                "interests" -> Mission.Task.TaskType.INTERESTS
                else -> Mission.Task.TaskType.ONBOARDING
            },
            action = when (task.actionType) {
                "open" -> Mission.Task.TaskAction.OpenAction(link = task.deeplink)
                "redirect" -> Mission.Task.TaskAction.RedirectAction(link = task.deeplink)
                else -> null
            },
            name = task.name,
            description = task.description ?: ""
        )
    }

    /**
     * An unknown status maps to ACTIVE, an unknown badge to BRONZE, and any progress code other
     * than in_progress or completed to NOT_YET_STARTED; for example, a status of "archived" yields
     * an ACTIVE mission.
     */
    fun toDomainMission(response: MissionResponse): Mission {
        // completedAt, when present, is a local date-time read as UTC to form an Instant, and a
        // null stays null; tasks are mapped one by one in response order.
        return Mission(
            id = response.id,
            status = when(response.status) {
                "active" -> Mission.Status.ACTIVE
                "completed" -> Mission.Status.COMPLETED
                "coming_soon" -> Mission.Status.COMING_SOON
                else -> Mission.Status.ACTIVE
            },
            orderIndex = response.orderIndex,
            badge = when(response.badge) {
                "bronze" -> Mission.Badge.BRONZE
                "silver" -> Mission.Badge.SILVER
                "gold" -> Mission.Badge.GOLD
                "diamond" -> Mission.Badge.DIAMOND
                "purple" -> Mission.Badge.PURPLE
                else -> Mission.Badge.BRONZE
            },
            name = response.name,
            description = response.description ?: "",
            requiredMissionId = response.requiredMissionId,
            progress = when(response.progressStatus) {
                "in_progress" -> Mission.Progress.IN_PROGRESS
                "completed" -> Mission.Progress.COMPLETED
                else -> Mission.Progress.NOT_YET_STARTED
            },
            completedAt = response.completedAt?.let { it.toInstant(TimeZone.UTC) },
            tasks = response.tasks.map { toDomainTask(it) }
        )
    }
}
