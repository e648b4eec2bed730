/*
 * Connects the feedback screen UI to a view model supplied by Koin. State is collected only while
 * the lifecycle is active and then rendered, user intents go straight to the view model, and a
 * close effect calls onBack.
 */
package allownotifications.ui

import ai.elin.app.feature.ui.feedback.FeedbackEffect
import ai.elin.app.feature.ui.feedback.FeedbackIntent
import ai.elin.app.feature.ui.feedback.FeedbackViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import feedback.FeedbackScreenUi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen

@Composable
fun FeedbackScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FeedbackViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    TrackCurrentScreen {
        viewModel.onIntent(FeedbackIntent.OnTrackScreen)
    }

    // Leaves the screen when the view model emits a close effect.
    LaunchedEffect(viewModel) {
        launch {
            // collectLatest cancels handling of an earlier effect once a new one arrives. Because
            // the effect is keyed on viewModel, the collector restarts only when the view model
            // instance changes.
            viewModel.effects.collectLatest { action ->
                when (action) {
                    FeedbackEffect.Close -> onBack()
                }
            }
        }
    }

    FeedbackScreenUi(
        state = state,
        onIntent = { intent -> viewModel.onIntent(intent) },
        modifier = modifier,
    )
}
