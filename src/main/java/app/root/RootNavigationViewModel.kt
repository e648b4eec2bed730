/*
 * Turns RootIntent events into MainState changes, one-shot effects and analytics for the app's
 * root screen. Start launches three long-lived collectors in viewModelScope that feed chat-opener
 * snackbars, onboarding animation flags and appearance into state, and each Start launches a fresh
 * set. The other intents read and clear that state. Opening, dismissing or cancelling a chat
 * opener sets snackbarData back to null, which lets the snackbar collector show a later opener.
 */
package app.root

import co.touchlab.kermit.Logger
import app.ui.BaseViewModel
import app.ui.UiEvent
import tracking.FacebookEvent
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import ai.elin.app.feature.ui.chat.ChatArgs
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.chat.ClearChatsUseCase
import app.onboarding2.ObserveOnboardingUseCase
import app.telnedor.DelayedJobLauncher
import app.ui.AnimationEvent
import app.ui.ChatOpenerEvent
import app.ui.Destination
import app.bootstrap2.AppearanceFlowProvider as ObserveAppearanceUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarObserver

class RootNavigationViewModel(
    private val cancelChatOpenerUseCase: ClearChatsUseCase,
    private val idleChatOpenerTimer: DelayedJobLauncher,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val observeAppearanceUseCase: ObserveAppearanceUseCase,
    private val observeOnboardingStateUseCase: ObserveOnboardingUseCase,
    private val observeSnackbarEventsUseCase: SnackbarObserver,
    private val trackEventUseCase: ClickEventTracker,
) : BaseViewModel<MainState, UiEvent>(
    initialState = MainState(),
) {

    private val logger = Logger.withTag("RootNavigationViewModel")

    override suspend fun handleEvent(event: UiEvent) {
        // The cast throws ClassCastException for any UiEvent that is not a RootIntent.
        processAction(event = event as RootIntent)
    }

    private suspend fun processAction(event: RootIntent) {
        when (event) {
            RootIntent.Start -> startObservers()
            RootIntent.OpenChat -> openChat()
            RootIntent.CancelChatOpener -> cancelChatOpener()
            RootIntent.DismissSnackbar -> dismissSnackbar()
            is RootIntent.Navigate -> navigate(destination = event.destination)
        }
    }

    private fun startObservers() {
        observeSnackbar()
        observeOnboarding()
        startAppearanceObserver()
    }

    private fun observeSnackbar() {
        execute(useCase = observeSnackbarEventsUseCase) {
            onSuccess { data ->
                logger.d("Snackbar data: $data")
                when (data) {
                    is ChatOpenerEvent.ChatOpener -> {
                        // A MOOD opener waits 5000 ms before it can show, and every other type
                        // waits 0 ms. A MOOD opener that arrives while nothing is shown appears
                        // five seconds later, but only if snackbarData is still null at that
                        // moment.
                        val delayTime = when (data.type) {
                            ChatOpenerType.MOOD -> 5000L
                            else -> 0L
                        }
                        // Launched as its own coroutine so the delay does not hold up handling of
                        // later snackbar events.
                        viewModelScope.launch {
                            delay(timeMillis = delayTime)
                            // Only show it if no other snackbar is visible by now
                            if (currentState.snackbarData == null) {
                                update { state ->
                                    state.copy(snackbarData = data)
                                }
                            }
                        }
                    }
                }
            }
            // Errors from the snackbar stream are ignored, as are errors from the onboarding
            // stream below.
            onError {}
        }
    }

    private fun observeOnboarding() {
        execute(useCase = observeOnboardingStateUseCase) {
            // Each emission recomputes both flags, so an event of any other type resets both to
            // false.
            onSuccess { data ->
                update { state ->
                    state.copy(
                        comesFromFinishedOnboarding = data is AnimationEvent.ShowFinishedOnboardingAnimation,
                        comesFromFinishedNotifications = data is AnimationEvent.ShowFinishedNotificationAnimation,
                    )
                }
            }
            onError { }
        }
    }

    private fun startAppearanceObserver() {
        viewModelScope.launch {
            // collectLatest writes each new appearance value straight into state.
            observeAppearanceUseCase().collectLatest { newState ->
                update { state ->
                    state.copy(currentAppearance = newState)
                }
            }
        }
    }

    /**
     * The effect is emitted first. Then the idle timer's job is cancelled and the opener cleared,
     * and last the chat-tab click and chat-opened event are tracked.
     */
    private suspend fun openChat() {
        effects.emit(RootEvent.OpenChat(ChatArgs()))
        // Cancels whatever job the idle timer holds, and a null job is skipped.
        idleChatOpenerTimer.job?.cancel()
        clearChatOpener()
        trackEventUseCase.trackClick(ClickEvent.Tab.Chat)
        logFacebookEventUseCase.trackEvent(FacebookEvent.ChatOpened)
    }

    private suspend fun dismissSnackbar() {
        val data = currentState.snackbarData
        // Only a ChatOpener in snackbarData is cleared and leads to opening the chat. With no
        // snackbar nothing changes, but the dismiss click and the chat-opened event are still
        // tracked.
        when (data) {
            is ChatOpenerEvent.ChatOpener -> {
                idleChatOpenerTimer.job?.cancel()
                clearChatOpener()
                effects.emit(RootEvent.OpenChat(args = ChatArgs()))
            }
            null -> { /* Do nothing */ }
        }
        trackEventUseCase.trackClick(ClickEvent.ChatOpener.Dismiss)
        logFacebookEventUseCase.trackEvent(FacebookEvent.ChatOpened)
    }

    private suspend fun cancelChatOpener() {
        clearChatOpener()
        // The local field is cleared first, then the use case runs, then the cancel click is
        // tracked.
        cancelChatOpenerUseCase()
        trackEventUseCase.trackClick(ClickEvent.ChatOpener.Cancel)
    }

    private fun clearChatOpener() {
        update { state ->
            state.copy(snackbarData = null)
        }
    }

    private fun navigate(destination: Destination) {
        update { state ->
            state.copy(selectedTab = destination)
        }
        // The mapping is exhaustive. Home is matched by type and the other destinations as single
        // objects, and each one yields the matching tab click event.
        val event: ClickEvent.Tab = when (destination) {
            is Destination.Home -> ClickEvent.Tab.Home
            Destination.Profile -> ClickEvent.Tab.Profile
            Destination.PersonalityHub -> ClickEvent.Tab.PersonalityHub
            Destination.Missions -> ClickEvent.Tab.Missions
        }
        trackEventUseCase.trackClick(event)
    }
}
