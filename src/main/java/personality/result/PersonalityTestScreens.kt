/*
 * Three route composables each wire a Koin view model to its UI: each reports a screen view
 * through TrackCurrentScreen, collects state with lifecycle awareness, and in a LaunchedEffect
 * keyed on the view model turns its effects into the navigation callbacks it was given. Each view
 * model is keyed by the test type's name and gets the type as a parameter, so different tests get
 * separate view models while the same test reuses one. Only the summary screen sends an appeared
 * intent before collecting.
 */
package personality.result

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.personality.PersonalityResultsEffect
import app.personality.PersonalityResultsEvent
import app.personality.PersonalityResultsViewModel
import app.personality.test.PersonalityTestQuestionsScreenUi
import app.personality.test.PersonalityTestResultsScreenUi
import app.personality.test.PersonalityTestScreen
import app.personality.test2.NavigationEvent
import app.personality.test2.PersonalityTestQuestionsIntent
import app.personality.test2.TestQuestionsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import personality.test.PersonalityEvent
import personality.test.PersonalityNavigation
import personality.test.PersonalityTestViewModel
import ui.tracking.TrackCurrentScreen

/** The test summary: progress, take / continue / retake and the results so far. */
@Composable
internal fun TestInfoScreen(
    type: PersonalityTestType,
    navigateToTest: (QuestionsTestType) -> Unit,
    navigateBack: () -> Unit,
    navigateToResultDetails: (PersonalityResultDetailsDisplayable) -> Unit,
    viewModel: PersonalityTestViewModel = koinViewModel(key = type.name) { parametersOf(type) },
) {
    TrackCurrentScreen { viewModel.onIntent(PersonalityEvent.TrackScreen) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the intent and the collector restart only when a different view
    // model arrives, not on each recomposition; collect suspends for as long as the effect lives.
    LaunchedEffect(viewModel) {
        // Read again each time the summary is shown, e.g. after answering questions.
        viewModel.onIntent(PersonalityEvent.OnAppeared)
        viewModel.effects.collect { effect ->
            when (effect) {
                PersonalityNavigation.NavigateBack -> navigateBack()
                is PersonalityNavigation.NavigateToResultDetails -> navigateToResultDetails(effect.type)
                is PersonalityNavigation.OpenTestScreen -> navigateToTest(effect.testType)
            }
        }
    }
    // Intents from the UI go straight to onIntent, the same handler that the tracking and
    // appearance intents use.
    PersonalityTestScreen(state = state, onIntent = viewModel::onIntent)
}

/** The questions of one test, answered one by one. */
@Composable
internal fun QuestionsScreen(
    type: QuestionsTestType,
    popBack: () -> Unit,
    navigateToResults: (PersonalityTestType) -> Unit,
    navigateBack: () -> Unit,
    viewModel: TestQuestionsViewModel = koinViewModel(key = type.name) { parametersOf(type) },
) {
    TrackCurrentScreen { viewModel.onIntent(PersonalityTestQuestionsIntent.TrackScreenView) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                // Two distinct backs: NavigateBack goes to popBack and NavigateBackToTestIntro to
                // navigateBack; the caller decides where each one lands.
                NavigationEvent.NavigateBack -> popBack()
                NavigationEvent.NavigateBackToTestIntro -> navigateBack()
                is NavigationEvent.NavigateToResults -> navigateToResults(effect.personalityTestType)
            }
        }
    }
    PersonalityTestQuestionsScreenUi(state = state, onIntent = viewModel::onIntent)
}

/** The results of a test that was just finished. */
@Composable
internal fun ResultsScreen(
    type: PersonalityTestType,
    navigateBack: () -> Unit,
    navigateToResultDetails: (PersonalityResultDetailsDisplayable) -> Unit,
    viewModel: PersonalityResultsViewModel = koinViewModel(key = type.name) { parametersOf(type) },
) {
    TrackCurrentScreen { viewModel.onIntent(PersonalityResultsEvent.TrackScreen) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                // ViewMore hands the effect's displayable to the details route, the same callback
                // type the summary uses for its results.
                PersonalityResultsEffect.NavigateBack -> navigateBack()
                is PersonalityResultsEffect.ViewMore -> navigateToResultDetails(effect.displayable)
            }
        }
    }
    PersonalityTestResultsScreenUi(state = state, onIntent = viewModel::onIntent)
}
