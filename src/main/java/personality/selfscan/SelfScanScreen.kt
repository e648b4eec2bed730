/*
 * Route for the self-scan screen: it reports the view, asks the view model to reload each time the
 * effect starts, and maps the three PersonalityHubAction effects to closing, the questions and a
 * chosen test.
 */
package personality.selfscan

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.paywall.PersonalityHubAction
import app.paywall.PersonalityHubEvent
import app.paywall.PersonalitySelfScanViewModel
import app.personality.selfscan.PersonalityHubSelfScanScreen
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen

/** Today's self-scan: its state, the start button and the progress of each test. */
@Composable
internal fun SelfScanScreen(
    navigateBack: () -> Unit,
    navigateToQuestions: () -> Unit,
    navigateToTest: (PersonalityTestType) -> Unit,
    viewModel: PersonalitySelfScanViewModel = koinViewModel(),
) {
    TrackCurrentScreen { viewModel.onIntent(PersonalityHubEvent.TrackScreen) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        // Read again each time the screen is shown, e.g. after answering the questions.
        viewModel.onIntent(PersonalityHubEvent.OnAppeared)
        // Collection starts only after OnAppeared is sent in the same coroutine, so an effect
        // emitted while OnAppeared is handled is seen only if the view model keeps it until
        // collection begins.
        viewModel.effects.collect { effect ->
            when (effect) {
                PersonalityHubAction.Close -> navigateBack()
                PersonalityHubAction.NavigateToQuestions -> navigateToQuestions()
                is PersonalityHubAction.NavigateToTest -> navigateToTest(effect.type)
            }
        }
    }
    PersonalityHubSelfScanScreen(state = state, onIntent = viewModel::onIntent)
}
