/*
 * Lists the events the missions screen emits as UiEvents, some carrying the mission and task
 * involved; being sealed, a when over them can be exhaustive.
 */
package app.missions

import ai.elin.app.feature.data.model.domain.mission.Mission

import app.ui.UiEvent

sealed interface MissionIntent : UiEvent {
    data object ResumeIntent : MissionIntent {
        override fun toString(): String = "ResumeIntent"
    }

    data class MissionTaskClicked(val mission: Mission, val task: Mission.Task) : MissionIntent

    data class MissionViewStateChanged(val mission: Mission, val collapsed: Boolean) : MissionIntent

    data object CloseWelcomeCardClick : MissionIntent

    data object ConfettiFinished : MissionIntent
}
