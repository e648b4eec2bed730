/*
 * Builds the details state from the injected result and maps intents either to analytics or to
 * navigation. Back and the bottom button both emit NavigateBack through the base class's effects.
 */
package app.personalityresult

import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel

/** Shows one result's details; the back arrow and the bottom button both leave the screen. */
class PersonalityResultDetailsViewModel(
    result: PersonalityResultDetailsDisplayable,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<PersonalityResultDetailsState, PersonalityResultDetailsIntent>(PersonalityResultDetailsState(result)) {

    /**
     * The when covers the sealed intent type, so a new intent fails to compile until it is handled
     * here.
     */
    override suspend fun handleEvent(event: PersonalityResultDetailsIntent) {
        when (event) {
            PersonalityResultDetailsIntent.TrackScreen ->
                trackScreenEventUseCase.trackScreen(ScreenEvent.PERSONALITY_HUB_TEST_RESULTS)
            PersonalityResultDetailsIntent.NavigationBackIntent,
            PersonalityResultDetailsIntent.BottomButtonClickIntent -> effects.emit(PersonalityResultDetailsEffect.NavigateBack)
        }
    }
}
