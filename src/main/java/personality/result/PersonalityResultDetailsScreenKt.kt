/*
 * Shows the details screen for one personality test result. A Koin view model is created with that
 * result, and its state is collected with lifecycle awareness and passed to the UI, which sends
 * user intents back to the same view model. The screen leaves through onBack, either from the
 * system back button or from a NavigateBack effect sent by the view model.
 */
package personality.result

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.personality.test.PersonalityHubTestResultDetailsScreenUi
import app.personalityresult.PersonalityResultDetailsEffect
import app.personalityresult.PersonalityResultDetailsIntent
import app.personalityresult.PersonalityResultDetailsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.tracking.TrackCurrentScreen

@Composable
fun PersonalityHubTestResultDetailsScreenWrapper(
    result: PersonalityResultDetailsDisplayable,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PersonalityResultDetailsViewModel = koinViewModel { parametersOf(result) },
) {
    // Screen tracking goes to the view model as a TrackScreen intent instead of being reported
    // here.
    TrackCurrentScreen {
        viewModel.onIntent(PersonalityResultDetailsIntent.TrackScreen)
    }
    val state = viewModel.state.collectAsStateWithLifecycle()

    BackHandler(onBack = onBack)

    // Because the key is Unit, effect collection starts once when the screen enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        launch {
            // collectLatest cancels handling of an earlier effect if a newer one arrives first.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    PersonalityResultDetailsEffect.NavigateBack -> onBack()
                }
            }
        }
    }

    PersonalityHubTestResultDetailsScreenUi(
        modifier = modifier,
        state = state.value,
        onIntent = viewModel::onIntent,
    )
}
