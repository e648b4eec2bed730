/*
 * Connects the home screen to its view model. It passes the collected state and the intent
 * callback to the stateless HomeScreen, turns one-shot effects into navigation callbacks, and
 * shows the three-month feedback dialog while the state flag is set. Each private helper sends one
 * feedback event.
 */
package home.screen

import ai.elin.app.feature.navigation.home.HomeArgs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feedback.dialog.AppFeedbackDialog
import app.home2.FeedbackEvent
import app.home2.HomeEffect
import app.home2.HomeViewModel
import app.screen.home.HomeScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.tracking.TrackCurrentScreen

@Composable
fun HomeScreenWrapper(
    args: HomeArgs,
    onShowBlogDetail: (Int) -> Unit,
    onShowFeedback: () -> Unit,
    onShowPluginInfo: () -> Unit,
    onShowNewsFeed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = koinViewModel { parametersOf(args) },
) {
    TrackCurrentScreen { refreshIntent(viewModel) }
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on the view model, so both child coroutines start once per view model instance and are
    // cancelled when this composable leaves composition. The separate launch calls let the effect
    // collector run alongside the appeared intent.
    LaunchedEffect(viewModel) {
        launch { viewModel.onIntent(FeedbackEvent.OnViewAppeared) }
        launch {
            // Each effect maps to exactly one navigation callback.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is HomeEffect.ShowBlogDetail -> onShowBlogDetail(effect.id)
                    HomeEffect.ShowFeedback -> onShowFeedback()
                    HomeEffect.ShowPluginInfo -> onShowPluginInfo()
                    HomeEffect.ShowNewsFeed -> onShowNewsFeed()
                }
            }
        }
    }

    HomeScreen(
        state = state,
        onIntent = viewModel::onIntent,
        modifier = modifier,
    )

    // The dialog is composed only while this flag is true, which is why isVisible is fixed to
    // true. Hiding it depends on the view model clearing the flag after the dismiss or submit
    // intent.
    if (state.showAppThreeMonthFeedbackSheet) {
        AppFeedbackDialog(
            isVisible = true,
            onDismissSheet = { backIntent(viewModel) },
            onSubmitFeedback = { rating, comment -> commentIntent(viewModel, rating, comment) },
            onRatingChanged = { itemIntent(viewModel, it) },
        )
    }
}

private fun commentIntent(viewModel: HomeViewModel, rating: Int, comment: String) {
    viewModel.onIntent(FeedbackEvent.OnAppThreeMonthFeedbackSubmitted(rating, comment))
}

private fun itemIntent(viewModel: HomeViewModel, rating: Int) {
    viewModel.onIntent(FeedbackEvent.OnAppThreeMonthFeedbackRatingChanged(rating))
}

private fun refreshIntent(viewModel: HomeViewModel) {
    viewModel.onIntent(FeedbackEvent.TrackScreen)
}

private fun backIntent(viewModel: HomeViewModel) {
    viewModel.onIntent(FeedbackEvent.OnAppFeedbackSheetDismissed)
}
