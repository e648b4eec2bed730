/*
 * Drives a missions progress screen: UI intents arrive through handleEvent, are cast to
 * MissionIntent and routed to analytics tracking, task link handling, welcome-card dismissal or a
 * missions reload. A resume intent logs a screen view and reloads missions, which groups them by
 * status, decides whether to show confetti and writes the result into ProgressState. Welcome-card
 * visibility is fetched once, when the view model is created. All state changes go through update
 * with the copy helpers at the bottom of the file.
 */
package app.missions

import ai.elin.app.feature.analytics.ClickEvent.Missions
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.mission.Mission
import ai.elin.app.feature.data.model.domain.mission.Mission.Status
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.ui.UiEvent
import app.navigation2.DeepLinkDestinationSaver
import app.navigation2.ResolveDeepLinkUseCase
import co.touchlab.kermit.Logger
import result.Result
import app.web.WebNavigator
import androidx.lifecycle.viewModelScope
import domain.usecase.ClearProgressUseCase
import domain.usecase.FetchMissionsUseCase
import domain.usecase.HasNoProgressUseCase
import kotlinx.coroutines.launch

class MissionsViewModel(
    private val webNavigator: WebNavigator,
    private val getShouldShowProgressWelcomeCardUseCase: HasNoProgressUseCase,
    private val setProgressWelcomeCardSeenUseCase: ClearProgressUseCase,
    private val getMissionsUseCase: FetchMissionsUseCase,
    private val processDeepLinkUseCase: ResolveDeepLinkUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val openDeeplinkDestinationUseCase: DeepLinkDestinationSaver,
) : BaseViewModel<ProgressState, UiEvent>(
    initialState = ProgressState(),
) {
    private val logger = Logger.withTag(MissionsViewModel::class.simpleName.orEmpty())

    init {
        loadWelcomeCardState()
    }

    /**
     * Any UiEvent that is not a MissionIntent fails the cast here with a ClassCastException, so
     * only MissionIntent values may be sent.
     */
    override suspend fun handleEvent(event: UiEvent) = (event as MissionIntent).dispatchAction()

    private suspend fun MissionIntent.dispatchAction() = when (this) {
        is MissionIntent.MissionTaskClicked -> handleTaskAction(mission, task)
        is MissionIntent.MissionViewStateChanged -> trackMissionToggle(mission, collapsed)
        MissionIntent.CloseWelcomeCardClick -> markWelcomeCardSeen()
        MissionIntent.ConfettiFinished -> clearSelection()
        MissionIntent.ResumeIntent -> trackScreenAndLoad()
    }

    private suspend fun loadMissions() {
        // Missions are already loaded but none is active: nothing to refresh
        if (currentState.missions.keys.contains(Mission.Status.ACTIVE).not() &&
            currentState.missions.isNotEmpty()
        ) {
            return
        }
        // Shows the loading flag only when nothing is loaded yet, so a refresh keeps the current
        // list on screen.
        update { it.markNoMissions() }
        val result = getMissionsUseCase()
        if (result is Result.Success) {
            val list = result.value
            val newMissions = list.groupBy { it.status }
            val currentMissionId = currentState.currentMission
            val newMission = list.firstOrNull { it.id == currentMissionId?.id }
            val newActiveMission = list.firstOrNull { it.status == Status.ACTIVE }
            // Compares the mission stored before this fetch with the fetched list: for example, if
            // stored mission 5 was IN_PROGRESS and the list now has mission 5 COMPLETED, confetti
            // shows. It also shows when a different mission is now ACTIVE and none of its tasks
            // has any progress. With no stored mission it never shows.
            val showConfetti =
                if (currentMissionId == null) {
                    false
                } else if (newMission?.progress == Mission.Progress.COMPLETED &&
                    currentMissionId.progress == Mission.Progress.IN_PROGRESS
                ) {
                    true
                } else if ((newActiveMission != null && currentMissionId.id != newActiveMission.id) &&
                    newActiveMission.tasks.sumOf { task -> task.progress } == 0
                ) {
                    true
                } else {
                    false
                }

            update { state ->
                state.updateMissions(list, newMissions, showConfetti)
            }
        }
        if (result is Result.Failure) {
            logger.e(result.error) {
                "Failed to fetch the list of missions"
            }
            // On failure the map becomes empty, so the early return above cannot stop the next
            // resume from fetching again.
            update { it.clearMissions() }
        }
        // Runs after both success and failure, so the loading flag always ends false.
        update { it.resetSelection() }
    }

    /**
     * Launched from init, so the card's visibility arrives asynchronously after the initial state.
     */
    private fun loadWelcomeCardState() =
        viewModelScope.launch {
            val show = getShouldShowProgressWelcomeCardUseCase()
            update {
                it.copy(welcomeCardVisible = show)
            }
        }

    private suspend fun handleTaskAction(mission: Mission, task: Mission.Task) {
        trackEventUseCase.trackClick(Missions.TaskClicked(mission, task))
        // The click is tracked before the action runs, even when the link is null. An OpenAction
        // link is resolved as a deep link and saved as a destination only on success. A
        // RedirectAction link opens in the web navigator.
        when (val action = task.action) {
            is Mission.Task.TaskAction.OpenAction ->
                action.link?.let {
                    val result = processDeepLinkUseCase(it)
                    if (result is Result.Success) {
                        openDeeplinkDestinationUseCase(result.value)
                    }
                    if (result is Result.Failure) {
                        logger.e {
                            "Deep link error: ${result.error.message}"
                        }
                    }
                }
            is Mission.Task.TaskAction.RedirectAction -> action.link?.let { webNavigator.openUrl(it) }
            null -> Unit
        }
    }

    private suspend fun trackScreenAndLoad() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.PROGRESS)
        loadMissions()
    }

    private fun clearSelection() = update { it.clearSelectionState() }

    private suspend fun markWelcomeCardSeen() {
        trackEventUseCase.trackClick(Missions.WelcomeCard.Close)
        // Hides the card locally before the seen flag is stored, so the UI does not wait on that
        // call.
        update { it.hideWelcomeCardState() }
        setProgressWelcomeCardSeenUseCase()
    }

    private fun trackMissionToggle(mission: Mission, collapsed: Boolean) {
        trackEventUseCase.trackClick(
            if (collapsed) Missions.Collapsed(mission) else Missions.Expanded(mission),
        )
    }
}

/**
 * Sets the display order of status sections. Filtering this list, rather than the map keys, keeps
 * that order: missions that are only COMING_SOON and ACTIVE yield ACTIVE, then COMING_SOON.
 */
private val STATUSES =
    listOf(
        Status.ACTIVE,
        Status.COMPLETED,
        Status.COMING_SOON,
    )

private fun ProgressState.resetSelection(): ProgressState = copy(isLoading = false)

private fun ProgressState.updateMissions(
    list: List<Mission>,
    newMissions: Map<Status, List<Mission>>,
    showConfetti: Boolean,
): ProgressState =
    copy(
        isLoading = false,
        missions = newMissions,
        currentMission = list.firstOrNull { it.status == Status.ACTIVE },
        statusCategories = STATUSES.filter { it in newMissions.keys },
        showConfettiAnimation = showConfetti,
    )

private fun ProgressState.clearSelectionState(): ProgressState = copy(showConfettiAnimation = false)

private fun ProgressState.hideWelcomeCardState(): ProgressState = copy(welcomeCardVisible = false)

private fun ProgressState.markNoMissions() = copy(isLoading = missions.isEmpty())

private fun ProgressState.clearMissions() = copy(missions = emptyMap())
