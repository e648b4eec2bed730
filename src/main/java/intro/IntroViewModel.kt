/*
 * Drives the intro screen's animation flags from four events. A press sets the press flag and
 * starts the final animation 600 ms later; reset clears that flag and schedules it after 5 s; idle
 * schedules it after 5 s. A scheduled timer sets enlargeElin and isFinalAnimationInProgress, then
 * emits FinalAnimationStarted 600 ms later. Once that flag is set, press, reset and idle return
 * early.
 */
package intro

import ai.elin.app.feature.analytics.ScreenEvent
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenEventTracker
import app.telnedor.DelayedJobLauncher
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel(
    private val timerUseCase: DelayedJobLauncher,
    private val trackScreenEventUseCase: ScreenEventTracker
) : BaseViewModel<ElinIntroViewState, IntroEvent>(ElinIntroViewState()) {

    override suspend fun handleEvent(intent: IntroEvent) {
        when (intent) {
            IntroEvent.ScreenShown -> trackIntroScreen()
            IntroEvent.Press -> scheduleEnlargeAfterPress()
            IntroEvent.Reset -> resetElin()
            IntroEvent.Idle -> onIdle()
        }
    }

    private fun trackIntroScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.INTRO)
    }

    fun scheduleEnlargeAfterPress() {
        // Presses during the final animation are ignored, so the press flag cannot change and no
        // further timer is scheduled.
        if (currentState.isFinalAnimationInProgress) return
        updateState { it.withEnlargeAfterPress() }
        // Unlike onIdle, this calls the launcher without first checking timerUseCase.job.
        scheduleFinalAnimation(delay = 600)
    }

    fun resetElin() {
        if (currentState.isFinalAnimationInProgress) return
        updateState { it.withDefaultState() }
        scheduleFinalAnimation(delay = 5_000)
    }

    fun onIdle() {
        // Idle events can repeat; skipping while the launcher's job is still active avoids
        // stacking another 5 s wait.
        if (timerUseCase.job?.isActive == true) return
        if (currentState.isFinalAnimationInProgress) return
        scheduleFinalAnimation(delay = 5_000)
    }

    // After the delay, enlarges Elin, waits for the animation and then signals its start.
    private fun scheduleFinalAnimation(delay: Long) {
        launchTimer(delay) {
            updateState { state ->
                state.copy(
                    enlargeElin = true,
                    isFinalAnimationInProgress = true
                )
            }
            // For example, a press at t=0 enlarges Elin at 600 ms and emits the effect at about
            // 1200 ms.
            kotlinx.coroutines.delay(600)
            // Emitted on the main thread, where the screen navigates on it; the timer runs on IO.
            withContext(Dispatchers.Main) { effects.emit(IntroEffect.FinalAnimationStarted) }
        }
    }

    private fun launchTimer(millis: Long, action: suspend () -> Unit) {
        viewModelScope.launch {
            // The action runs inside the launcher's delayed call, and the coroutine belongs to
            // viewModelScope, so it is cancelled when the view model is cleared.
            timerUseCase(millis) {
                action()
            }
        }
    }

    private fun updateState(transform: (ElinIntroViewState) -> ElinIntroViewState) {
        update { transform(it) }
    }

    private fun ElinIntroViewState.withEnlargeAfterPress(): ElinIntroViewState =
        copy(enlargeElinAfterPress = true)

    private fun ElinIntroViewState.withDefaultState(): ElinIntroViewState =
        copy(enlargeElinAfterPress = false)
}
