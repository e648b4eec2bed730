/*
 * Builds the blog detail screen from a view model created with the post id, where the state's
 * loading flag picks between a spinner and the article. System back and the toolbar callback are
 * both sent as BackPressed intents, and onBack runs only when the effects flow yields
 * NavigateBack. On entering, the screen sends ScreenShown and starts a timer; on leaving
 * composition, ScreenTimeDisposable reports the elapsed seconds. The header and suggestion card
 * are stateless layouts fed plain strings.
 */
package newsroom

import ai.elin.app.android.R
import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import blog.detail.BlogDetailIntent
import blog.detail.BlogDetailUiEvent
import blog.detail.BlogDetailViewModel
import buttons.PrimaryButton
import coil3.compose.AsyncImage
import blur.rememberHazeState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler as SystemBackHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import spacer.VerticalSpacer
import resources.Strings
import androidx.compose.ui.res.stringResource as localizedString
import app.theme.AppTheme
import app.theme.AppSpacing as Dimens

@Composable
fun BlogDetailScreen(
    id: Int,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BlogDetailViewModel = koinViewModel(parameters = { parametersOf(id) })
) {
    // Collected only while the lifecycle is at least STARTED, so state updates stop while the
    // screen is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // System back is sent to the view model as an event.
    fun sendBackEvent() {
        viewModel.onIntent(BlogDetailIntent.BackPressed)
    }

    SystemBackHandler(onBack = ::sendBackEvent)

    // Emit screen time on dispose.
    DisposableEffect(Unit) {
        // Keyed on Unit, so the start time is taken once when the screen enters composition and
        // the elapsed time is sent once when it leaves, not on each recomposition.
        observeScreenTime(viewModel)
    }

    // Handle one-off effects (back navigation) for this screen only
    LaunchedEffect(viewModel) {
        // ScreenShown is sent before collection starts; the collector runs in a child coroutine,
        // so it is cancelled with this effect when the view model changes or the screen leaves.
        viewModel.onIntent(BlogDetailIntent.ScreenShown)
        launch {
            // collectLatest cancels a still-running handler when a newer effect arrives.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    BlogDetailUiEvent.NavigateBack -> onBack()
                }
            }
        }
    }

    // The toolbar callback sends the same BackPressed intent as system back, so neither calls
    // onBack directly; leaving depends on the view model emitting NavigateBack.
    BlogDetailContent(
        item = uiState.blog,
        loading = uiState.isLoading,
        onRetry = { viewModel.onIntent(BlogDetailIntent.BackPressed) },
        modifier = modifier
    )
}

/**
 * Observes screen time and sends the screen time event on dispose
 */
private fun observeScreenTime(
    viewModel: BlogDetailViewModel,
): DisposableEffectResult {
    // Wall-clock start in milliseconds; ScreenTimeDisposable subtracts it from the time at
    // dispose.
    val screenTimeStartAt = System.currentTimeMillis()
    return ScreenTimeDisposable(screenTimeStartAt, viewModel)
}

@Composable
fun BlogDetailContent(
    item: NewsfeedItem?,
    loading: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Created outside Crossfade so the same haze state survives the switch from spinner to content
    // and is shared by the toolbar and the column.
    val snackbarState = rememberHazeState(true)
    Crossfade(
        targetState = !loading,
        label = "BlogDetailContent"
    ) {
        // it is !loading, so false shows the spinner; for example loading = true gives targetState
        // false and the progress indicator fades in.
        if (!it) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    color = AppTheme.colors.progressIndicator,
                    strokeWidth = Dimens.progressStrokeWidth,
                    trackColor = AppTheme.colors.placeholder.copy(alpha = 0.3f)
                )
            }
        } else {
            // The Scaffold's padding is passed down as contentPadding so the first item starts
            // below the top bar.
            Scaffold(
                modifier = modifier,
                topBar = { TopBarContent(onRetry, snackbarState) }
            ) { paddingValues ->
                BlogDetailLazyContent(
                    snackbarState = snackbarState,
                    item = item,
                    paddingValues = paddingValues
                )
            }
        }
    }
}

@Composable
fun BlogDetailHeader(
    imageUrl: String,
    title: String,
    date: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Width fills the column and aspectRatio 1.7 sets the height, e.g. 340 dp wide gives 200
        // dp tall; clip precedes background so the placeholder fill takes the image shape, and
        // Crop fills that frame.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7f)
                .clip(AppTheme.shapes.image)
                .background(AppTheme.colors.placeholder),
            contentScale = ContentScale.Crop
        )
        VerticalSpacer(Dimens.spacingLarge)
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.headline
        )
        VerticalSpacer(Dimens.spacingMedium)
        Text(
            text = date,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.caption
        )
    }
}

@Composable
fun SuggestionBox(
    suggestionText: String,
    onChatClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background and border use the same rounded shape so the outline follows the fill; padding
    // comes last so it insets the content inside both.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(Dimens.spacingLarge))
            .border(Dimens.borderWidth, AppTheme.colors.cardBorder, RoundedCornerShape(Dimens.spacingLarge))
            .padding(Dimens.spacingMedium)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_suggestion),
                contentDescription = null,
                modifier = Modifier.size(Dimens.spacingMedium)
            )
            Text(
                text = localizedString(Strings.suggestionLabel),
                modifier = Modifier.padding(horizontal = Dimens.spacingMedium),
                style = AppTheme.typography.label
            )
        }
        VerticalSpacer(Dimens.spacingMedium)
        Text(
            text = suggestionText,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.caption
        )
        VerticalSpacer(Dimens.spacingMedium)
        // The button reuses the label string shown in the header row.
        PrimaryButton(
            localizedString(Strings.suggestionLabel),
            onChatClick,
            Modifier.fillMaxWidth()
        )
    }
}
