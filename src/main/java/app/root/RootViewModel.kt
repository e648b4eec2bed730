/*
 * Coordinates the root screen. It turns the onboarding state, deep links, web navigation, logout,
 * maintenance and toast streams into navigation effects, and keeps the subscription and paywall
 * flags in RootState. Building the view model sets the language at once and starts the user-data
 * fetch, followed by RevenueCat setup. Most other work waits for RootEvent.Initialize, which
 * awaits the onboarding lookup before it starts any observer. The remaining events are one-off
 * actions: handling deep-link URLs, showing the paywall and tracking clicks.
 */
package app.root

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import ai.elin.app.feature.data.model.domain.permissions.PermissionType
import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.billing.usecase.InitRevenueCatUseCase
import app.billing.usecase.PaywallScreenProvider as ObservePaywallShowUseCase
import app.billing.usecase.ShowPaywallOnLaunchUseCase as ShowIntroPaywallUseCase
import app.billing.usecase.ShowPaywallUseCase
import app.chat.ChatOpenerUseCase as TriggerChatOpenerUseCase
import co.touchlab.kermit.Logger
import app.navigation2.StoreProvider as ObserveDeeplinkDestinationUseCase
import app.navigation2.ResolveDeepLinkUseCase as ProcessDeepLinkUseCase
import tracking.FacebookEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.bootstrap2.SystemLocaleInitializer as SetInitialLanguageUseCase
import logout.ObserveLogoutEventsUseCase
import maintenance.ObserveMaintenanceUseCase
import app.usecase.GetStoredUserUseCase as AllowNotificationsShownUseCase
import app.usecase.RegisterDeviceFcmTokenUseCase
import app.telnedor.DelayedJobLauncher as IdleChatOpenerTimerUseCase
import app.permissions.PermissionChecker as CheckPermissionGrantedUseCase
import result.Result
import app.toast.ToastFlowSource as ObserveToastEventsUseCase
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.session.SessionRefresher as FetchUserDataUseCase
import app.session.OnboardingStateResolver as GetOnboardingStateUseCase
import app.session.ObserveUserUseCase as ObserveUserSubscriptionUseCase
import app.session.SyncQuestionsUseCase as UpdateUserSubscriptionUseCase
import app.web.WebNavigator

/**
 * setInitialLanguageUseCase is a plain constructor parameter, not a property, because only the
 * init block uses it.
 */
public class RootViewModel(
    setInitialLanguageUseCase: SetInitialLanguageUseCase,
    private val fetchUserDataUseCase: FetchUserDataUseCase,
    private val getAllowNotificationsShownUseCase: AllowNotificationsShownUseCase,
    private val getOnboardingStateUseCase: GetOnboardingStateUseCase,
    private val checkPermissionGrantedUseCase: CheckPermissionGrantedUseCase,
    private val idleChatOpenerTimer: IdleChatOpenerTimerUseCase,
    private val initRevenueCatUseCase: InitRevenueCatUseCase,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val processDeepLinkUseCase: ProcessDeepLinkUseCase,
    private val observeDeeplinkDestinationUseCase: ObserveDeeplinkDestinationUseCase,
    private val observeLogoutEventsUseCase: ObserveLogoutEventsUseCase,
    private val observeMaintenanceUseCase: ObserveMaintenanceUseCase,
    private val observePaywallShowUseCase: ObservePaywallShowUseCase,
    private val observeToastEventsUseCase: ObserveToastEventsUseCase,
    private val observeUserSubscriptionUseCase: ObserveUserSubscriptionUseCase,
    private val showIntroPaywallUseCase: ShowIntroPaywallUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val registerDeviceFCMTokenUseCase: RegisterDeviceFcmTokenUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val triggerChatOpenerUseCase: TriggerChatOpenerUseCase,
    private val updateUserSubscriptionUseCase: UpdateUserSubscriptionUseCase,
    private val webNavigator: WebNavigator,
) : BaseViewModel<RootState, RootEvent>(
    initialState = RootState()
) {
    private val logger = Logger.withTag("RootViewModel")

    init {
        // Runs synchronously during construction, before any event can reach handleEvent.
        setInitialLanguageUseCase()
        // Sequential in one coroutine: initRevenueCatUseCase starts only after
        // fetchUserDataUseCase returns. Both may still be running while Initialize loads the
        // onboarding state.
        viewModelScope.launch {
            fetchUserDataUseCase()
            initRevenueCatUseCase()
        }
    }

    // Events are dispatched one at a time here. Each branch either delegates to a private method
    // or, for notifications, tracks the click inline with the notification id.
    override suspend fun handleEvent(event: RootEvent) {
        when (event) {
            is RootEvent.ProcessDeepLinkUrl -> processDeepLinkUrl(event.url)
            RootEvent.Initialize -> initialize()
            RootEvent.OnPaywallShown -> onPaywallShown()
            RootEvent.ShowPaywallFlow -> showPaywallFlow()
            is RootEvent.TrackScreenEvent -> trackScreenEvent(event.screen)
            is RootEvent.OpenNotification -> trackEventUseCase.trackClick(ClickEvent.Notification.Received(event.id))
        }
    }

    // A failure is only logged, so routeOnboarding never runs: no route, Onboarding or Done effect
    // is emitted for that launch.
    private suspend fun loadOnboardingState() {
        when (val result = getOnboardingStateUseCase()) {
            is Result.Failure -> logger.e { "Get onboarding error: ${result.error.message}" }
            is Result.Success -> {
                routeOnboarding(result.value)
            }
        }
    }

    // Shared by URL-based deep links and by destinations collected from the store. Every branch
    // emits its navigation effect first and tracks the click only after emit returns.
    private suspend fun handleDeepLinkOf(destination: DeepLinkDestination) {
        when (destination) {
            is DeepLinkDestination.ShareWithElin -> {
                // Only the share destination passes data on, as the chat's image path; OpenChat
                // uses default ChatArgs.
                effects.emit(NavigationEvent.Chat(ChatArgs(imagePath = destination.imagePath)))
                trackEventUseCase.trackClick(ClickEvent.DeepLink.ShareWithElin)
            }

            DeepLinkDestination.OpenChat -> {
                effects.emit(NavigationEvent.Chat(ChatArgs()))
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenChat)
            }

            DeepLinkDestination.OpenMyMood -> {
                // Opens Home with the mood sheet flag set, rather than a separate mood screen.
                effects.emit(NavigationEvent.Home(HomeArgs(openMoodSheet = true)))
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenMyMood)
            }

            DeepLinkDestination.OpenOnboarding -> {
                // Sets showWithoutPoppingToTop, while the launch route in routeOnboarding builds
                // QuestionArgs(false).
                effects.emit(NavigationEvent.Questions(QuestionArgs(showWithoutPoppingToTop = true)))
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenOnboarding)
            }

            DeepLinkDestination.OpenSelfScan -> {
                effects.emit(NavigationEvent.SelfScan)
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenSelfScan)
            }

            is DeepLinkDestination.OpenBlog -> {
                effects.emit(NavigationEvent.Blog(destination.blogId))
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenBlog)
            }

            DeepLinkDestination.OpenBlogs -> {
                effects.emit(NavigationEvent.Blogs)
                trackEventUseCase.trackClick(ClickEvent.DeepLink.OpenBlogs)
            }
        }
    }

    // A failed resolution is only logged. The user stays where they are and no click is tracked.
    private suspend fun processDeepLinkUrl(url: String) {
        when (val result = processDeepLinkUseCase(url)) {
            is Result.Failure -> logger.e { "Deep link error: ${result.error.message}" }
            is Result.Success -> {
                handleDeepLinkOf(result.value)
            }
        }
    }

    private suspend fun showPaywallFlow() {
        // Passes the fixed arguments false and null on every ShowPaywallFlow event.
        showPaywallUseCase(false, null)
    }

    private fun trackScreenEvent(screen: String) {
        trackEventUseCase.trackClick(ClickEvent.Screen.Opened(screen))
    }

    // The three calls run in order, so the subscription update waits for click tracking and the
    // Facebook event waits for the update to return.
    private suspend fun onPaywallShown() {
        trackEventUseCase.trackClick(ClickEvent.Paywall.Shown)
        updateUserSubscriptionUseCase(true, false)
        logFacebookEventUseCase(FacebookEvent.Purchase)
    }

    // loadOnboardingState is awaited, so the observers below start only once the onboarding result
    // has arrived and its route coroutine has been launched. The route effects themselves may be
    // emitted after that.
    private suspend fun initialize() {
        loadOnboardingState()
        observeLogoutEvents()
        observeWebNavigation()
        collectDeepLinks()
        observeSubscriptionAndPaywall()
        observeToastEvents()
        observeMaintenance()
    }

    // Every logout value sends the user to Login, whatever it carries. Errors are only logged.
    private fun observeLogoutEvents() {
        execute(observeLogoutEventsUseCase) {
            onSuccess {
                viewModelScope.launch {
                    effects.emit(NavigationEvent.Login)
                }
            }
            onError {
                logger.e { "Observe logout events error: ${it.message}" }
            }
        }
    }

    // Only true values navigate. A later false emits nothing, so leaving maintenance is not
    // handled here, and no onError handler is given.
    private fun observeMaintenance() {
        execute(observeMaintenanceUseCase) {
            onSuccess { isUnderMaintenance ->
                if (isUnderMaintenance) {
                    viewModelScope.launch {
                        effects.emit(NavigationEvent.Maintenance)
                    }
                }
            }
        }
    }

    // Two independent streams, each updating its own field. Because update uses copy, a new
    // subscription value keeps the current showPaywall flag, and the reverse also holds.
    private fun observeSubscriptionAndPaywall() {
        execute(observeUserSubscriptionUseCase) {
            onSuccess { hasSubscription ->
                update { copy(hasSubscription = hasSubscription) }
            }
        }
        execute(observePaywallShowUseCase) {
            onSuccess { showPaywall ->
                update { copy(showPaywall = showPaywall) }
            }
        }
    }

    // Each toast carries its text and inverted flag unchanged into a Toast effect, through its own
    // launched coroutine.
    private fun observeToastEvents() {
        execute(observeToastEventsUseCase) {
            onSuccess { data ->
                viewModelScope.launch {
                    effects.emit(NavigationEvent.Toast(data.text, data.inverted))
                }
            }
            // toast errors are ignored
            onError { }
        }
    }

    // Waits for whatever the timer call does before returning. In routeOnboarding,
    // showIntroPaywallUseCase and the final effects run only after it returns; the chat opener
    // itself is passed as a lambda with ChatOpenerType.NO_ACTION.
    private suspend fun triggerIdleChatOpener() {
        idleChatOpenerTimer(10_000L) {
            triggerChatOpenerUseCase(ChatOpenerType.NO_ACTION)
        }
    }

    // Runs in its own coroutine, so loadOnboardingState returns without waiting for these emits.
    private fun routeOnboarding(onboardingState: OnboardingState) {
        viewModelScope.launch {
            when (onboardingState) {
                OnboardingState.USER_NOT_LOGGED -> effects.emit(NavigationEvent.Login)
                OnboardingState.NAME_NOT_SET -> effects.emit(NavigationEvent.Name)
                OnboardingState.NOT_FINISHED -> effects.emit(NavigationEvent.Questions(QuestionArgs(false)))
                OnboardingState.FINISHED -> {
                    // ask for notifications only if the prompt was not shown and permission is missing
                    if (getAllowNotificationsShownUseCase() != true &&
                        !checkPermissionGrantedUseCase(PermissionType.NOTIFICATIONS)
                    ) {
                        effects.emit(NavigationEvent.Permissions)
                    } else {
                        // Only this branch starts the idle chat opener and the intro paywall; the
                        // Permissions branch does neither.
                        effects.emit(NavigationEvent.Home(HomeArgs()))
                        triggerIdleChatOpener()
                        showIntroPaywallUseCase()
                    }
                }
            }
            // After the route, so that a launch link handled on this event opens over it.
            effects.emit(NavigationEvent.Onboarding(onboardingState))
            // Emitted last, after every route branch and the Onboarding effect, including the
            // branch that waits for triggerIdleChatOpener.
            effects.emit(NavigationEvent.Done)
        }
    }

    private fun collectDeepLinks() {
        viewModelScope.launch {
            // filterIsInstance drops any value that is not a DeepLinkDestination. With
            // collectLatest, a new destination cancels handling of the previous one if it is still
            // suspended in emit or tracking.
            observeDeeplinkDestinationUseCase().filterIsInstance<DeepLinkDestination>().collectLatest { destination ->
                handleDeepLinkOf(destination)
            }
        }
    }

    private fun observeWebNavigation() {
        viewModelScope.launch {
            webNavigator.events().collectLatest { navigation ->
                when (navigation) {
                    is WebNavigator.WebNavigation.Open -> effects.emit(NavigationEvent.Web(navigation.url))
                    // Open forwards its URL to a Web effect; Close maps to WebClose with no data.
                    WebNavigator.WebNavigation.Close -> effects.emit(NavigationEvent.WebClose)
                }
            }
        }
    }
}
