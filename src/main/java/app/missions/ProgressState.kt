/*
 * Holds missions screen state grouped by mission status; defaults describe a loading screen with
 * nothing shown yet.
 */
package app.missions

import ai.elin.app.feature.data.model.domain.mission.Mission

import app.ui.UiState

data class ProgressState(
    val isLoading: Boolean = true,
    val welcomeCardVisible: Boolean = false,
    val missions: Map<Mission.Status, List<Mission>> = emptyMap(),
    val currentMission: Mission? = null,
    val statusCategories: List<Mission.Status> = emptyList(),
    val showConfettiAnimation: Boolean = false,
) : UiState {
    /**
     * The empty companion lets extensions hang off ProgressState.
     */
    companion object
}
