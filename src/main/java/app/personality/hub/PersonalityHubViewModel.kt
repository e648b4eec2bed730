/*
 * Runs the personality hub screen: handleEvent receives each UI event and either records
 * analytics, changes PersonalityHubState through update, or emits a one-off effect. OnAppeared
 * fills the state from the welcome-screen flag, the subscription and personality results via
 * execute, and the all-tests-completed check. The click handlers then read currentState, so their
 * outcome depends on what OnAppeared has stored; before it runs they see whatever
 * PersonalityHubState() starts with. Test clicks open the paywall instead of the test when
 * hasSubscription is false.
 */
package app.personality.hub

import app.ui.BaseViewModel
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.billing.usecase.ShowPaywallUseCase
import app.session.ObserveUserUseCase
import personality.AllQuestionsAnsweredChecker
import app.personality.store.PersonalityStore
import personality.ObservePersonalityResultsUseCase

internal class PersonalityHubViewModel(
    private val areAllTestsCompletedUseCase: AllQuestionsAnsweredChecker,
    private val observePersonalityTypeUseCase: ObservePersonalityResultsUseCase,
    private val getWelcomeScreenShownUseCase: PersonalityStore,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val setWelcomeScreenShownUseCase: PersonalityStore,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<PersonalityHubState, PersonalityHubEvent>(PersonalityHubState()) {

    override suspend fun handleEvent(event: PersonalityHubEvent) {
        when (event) {
            PersonalityHubEvent.TrackScreen -> trackScreenEventUseCase.trackScreen(
                ScreenEvent.PERSONALITY_HUB,
            )
            PersonalityHubEvent.OnAppeared -> {
                // showWelcomeScreen is the inverse of the stored flag, so a shown screen stays hidden.
                getWelcomeScreenShownUseCase.isWelcomeScreenShown()
                    .let { isWelcomeScreenShown -> update {
                        it.copy(
                            showWelcomeScreen = !isWelcomeScreenShown
                        )
                    } }

                // The value delivered on success goes straight into hasSubscription, which
                // onPersonalityTestClicked later reads to choose between paywall and test.
                execute(observeUserSubscriptionUseCase) {
                    onSuccess { subscription ->
                        update {
                            it.copy(
                                hasSubscription = subscription,
                            )
                        }
                    }
                }

                execute(observePersonalityTypeUseCase) {
                    onSuccess { personalityType ->
                        update {
                            it.copy(
                                personalityType = personalityType
                            )
                        }
                    }
                }
                // This check is called directly rather than through execute, so allTestCompleted
                // is set once per OnAppeared and only changes when that event arrives again.
                val isAllTestCompleted = areAllTestsCompletedUseCase()

                update {
                    it.copy(
                        allTestCompleted = isAllTestCompleted
                    )
                }
            }
            is PersonalityHubEvent.OnTestClick -> onPersonalityTestClicked(event.type)
            PersonalityHubEvent.OnSelfScanClick -> {
                trackEventUseCase.trackClick(ClickEvent.PersonalityHub.SelfScan)
                effects.emit(
                    if (currentState.allTestCompleted) {
                        PersonalityHubEffect.ShowSelfScanAnswered
                    } else {
                        PersonalityHubEffect.ShowSelfScan
                    },
                )
            }

            PersonalityHubEvent.OnWelcomeScreenClose -> {
                clicksWelcomeScreen()
            }
        }
    }

    private suspend fun clicksWelcomeScreen() {

        // The flag is stored first; if that throws, the update below is skipped and the welcome
        // screen stays visible.
        setWelcomeScreenShownUseCase.setWelcomeScreenShown()
        // After the flag is stored, closing the welcome screen is recorded as the Reset click
        // event.
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.Reset)

        update {
            it.copy(
                showWelcomeScreen = false
            )
        }
    }

    private suspend fun onPersonalityTestClicked(testType: PersonalityTestType) {

        // Each test type has its own click event, and it is recorded before the subscription
        // check, so the click is tracked even when the paywall follows.
        when (testType) {
            PersonalityTestType.PERSONALITY -> trackEventUseCase.trackClick(ClickEvent.PersonalityHub.Personality)
            PersonalityTestType.LOVE_LANGUAGE -> trackEventUseCase.trackClick(ClickEvent.PersonalityHub.LoveLanguage)
            PersonalityTestType.SOCIAL -> trackEventUseCase.trackClick(ClickEvent.PersonalityHub.Social)
        }

        // Without a subscription the paywall opens with PERSONALITY_HUB as its origin, a
        // PaywallShown click is logged, and the return skips the test effect.
        if (!currentState.hasSubscription) {
            showPaywallUseCase(true, ClickEvent.Paywall.Open.OpenFrom.PERSONALITY_HUB)

            trackEventUseCase.trackClick(ClickEvent.PersonalityHub.PaywallShown)

            return
        }

      // Reached only when hasSubscription is true, and it carries the clicked type so the test
      // screen knows which test to show.
      effects.emit(PersonalityHubEffect.ShowPersonalityTest(testType))
    }
}
