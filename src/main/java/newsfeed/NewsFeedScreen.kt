/*
 * Connects NewsFeedViewModel to NewsFeedScreenUI. State is collected in a lifecycle-aware way,
 * intents go back through onIntent, and one-time effects become the onBack and onShowBlogDetail
 * callbacks.
 */
package newsfeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.newsfeed.NewsFeedScreenUI
import app.newsfeed2.NewsFeedEvent
import app.newsfeed2.NewsFeedNavigation
import app.newsfeed2.NewsFeedViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The news feed route: the stored items, read again on each resume. A blog item opens its detail;
 * back leaves.
 */
@Composable
fun NewsFeedScreen(
    onBack: () -> Unit,
    onShowBlogDetail: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NewsFeedViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Sends Load on every resume, including the first, so the items are read again each time the
    // screen comes back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onIntent(NewsFeedEvent.Load) }
    // Keyed on the view model, so ScreenViewed is sent and effects are collected once per view
    // model, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(NewsFeedEvent.ScreenViewed)
        viewModel.effects.collect { effect ->
            when (effect) {
                is NewsFeedNavigation.OpenBlog -> onShowBlogDetail(effect.id.toInt())
                // The Clicked effect is treated as leaving the screen.
                NewsFeedNavigation.Clicked -> onBack()
            }
        }
    }
    NewsFeedScreenUI(viewState = state, onIntent = viewModel::onIntent, modifier = modifier)
}
