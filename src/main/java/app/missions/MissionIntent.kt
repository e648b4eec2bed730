package app.missions

import ai.elin.app.feature.data.model.domain.mission.Mission

import app.ui.UiEvent

sealed interface MissionIntent : UiEvent {
    /**
     * Sent on every resume, so its handling can run many times per screen.
     */
    data object OnResume : MissionIntent {
        override fun toString(): String = "OnResume"
    }

    data class OnMissionTaskClicked(val mission: Mission, val task: Mission.Task) : MissionIntent

    data class OnMissionViewStateChanged(val mission: Mission, val collapsed: Boolean) : MissionIntent

    data object OnCloseWelcomeCardClick : MissionIntent

    data object OnFinishConfettiAnimation : MissionIntent
}
