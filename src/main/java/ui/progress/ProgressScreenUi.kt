/*
 * Renders a missions progress screen from a ProgressState and turns user actions into
 * MissionIntent values for the view model. ProgressScreenUi collects the view model's state with
 * lifecycle awareness, sends a resume intent on every ON_RESUME, and hands the state plus the view
 * model's onIntent to Content. Content builds a lazy list: an optional welcome card, a shimmer
 * placeholder while loading with no categories yet, then a titled section of missions for each
 * status category. It also overlays a confetti animation while the state asks for it. State flows
 * down, and screen-level changes go back up only as intents.
 */
package ui.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.missions.MissionIntent
import app.missions.MissionsViewModel
import app.missions.ProgressState
import resources.Res
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import ai.elin.app.feature.data.model.domain.mission.Mission
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import resources.StringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import shimmer.shimmerBrush
import app.ui.toolbar.ElinToolbarText
import ui.widget.mission.MissionView
import spacer.ItemSpacer
import spacer.VerticalSpacer
import ui.widget.title.SimpleTitle

/**
 * Maps each mission status to the string resource for its section heading; the when has no else
 * branch, so an added status fails to compile here until it is mapped.
 */
private val Mission.Status.statusTitle: StringResource
    get() = when (this) {
        Mission.Status.ACTIVE -> Res.string.progress_status_active
        Mission.Status.COMPLETED -> Res.string.progress_status_completed
        Mission.Status.COMING_SOON -> Res.string.progress_status_coming_soon
    }

/**
 * Content holds no screen state of its own: it only reads state and reports events through
 * onIntent, so a fixed ProgressState is enough to render it.
 */
@Composable
fun Content(
    state: ProgressState,
    onIntent: (MissionIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The toolbar is the Scaffold's topBar, so paddingValues carries its height into the list
    // padding below.
    Scaffold(
        modifier = modifier,
        topBar = { Toolbar() },
        containerColor = ElinTheme.colors.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // animateContentSize smooths size changes of the list itself, while animateItem on
            // each entry animates insertions, removals and moves, matched by the keys given below.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = ElinSpacing.large)
                    .animateContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item() {
                    Spacer(modifier = Modifier.height(ElinSpacing.medium))
                }
                // The welcome card item stays in the list even when hidden; AnimatedVisibility
                // slides its content out instead of removing the item, and the fixed key keeps
                // that animation tied to this entry.
                item(key = "welcome_card") {
                    AnimatedVisibility(
                        visible = state.welcomeCardVisible,
                        modifier = Modifier.animateItem(),
                        enter = slideInVertically(),
                        exit = slideOutVertically(),
                    ) {
                        Column {
                            WelcomeCard(
                                onClose = {
                                    onIntent(MissionIntent.CloseWelcomeCardClick)
                                }
                            )
                            VerticalSpacer(ElinSpacing.regular)
                        }
                    }
                }
                // Shown only while loading and before any category exists, so a reload with data
                // already on screen does not flash the placeholder; for example, isLoading true
                // with two categories keeps it hidden.
                item(key = "loading") {
                    AnimatedVisibility(
                        visible = state.isLoading && state.statusCategories.isEmpty(),
                        modifier = Modifier.animateItem(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        MissionsLoading()
                    }
                }
                // Each status adds a title, a small spacer, its missions and a larger spacer, in
                // the order of statusCategories. The title key is the status name, so a status
                // listed twice would repeat a key, which LazyColumn rejects at runtime.
                state.statusCategories.forEach { status ->
                    item(key = status.name) {
                        SimpleTitle(
                            text = stringResource(status.statusTitle),
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItem(),
                        )
                    }
                    item() {
                        Spacer(modifier = Modifier.height(ElinSpacing.small))
                    }
                    // A status with no entry in the missions map shows its title and spacers but
                    // no rows. Mission keys come from id.toString() and share one key space with
                    // every other item in the list, so ids must be unique across all categories.
                    items(
                        items = state.missions[status] ?: emptyList(),
                        key = { it.id.toString() },
                        contentType = { null },
                    ) {
                        // Collapse changes and task taps are wrapped in intents that carry this
                        // row's mission. initiallyCollapsed is true only for missions whose
                        // progress is COMPLETED.
                        MissionView(
                            mission = it,
                            onViewStateChanged = { value ->
                                onIntent(
                                    MissionIntent.MissionViewStateChanged(
                                        mission = it,
                                        collapsed = value
                                    )
                                )
                            },
                            onTaskClicked = { task ->
                                onIntent(MissionIntent.MissionTaskClicked(it, task))
                            },
                            null,
                            modifier = Modifier
                                .animateItem()
                                .border(
                                    width = ElinSpacing.hairline,
                                    color = ElinTheme.colors.outline,
                                    shape = RoundedCornerShape(ElinSpacing.regular),
                                ),
                            initiallyCollapsed = it.progress == Mission.Progress.COMPLETED,
                        )
                        // The gap after each mission sits inside the same item, so it moves and
                        // animates together with its row.
                        ItemSpacer(ElinSpacing.medium)
                    }
                    item() {
                        Spacer(modifier = Modifier.height(ElinSpacing.large))
                    }
                }
            }
        }
        // Composed after the Box in the Scaffold content, so the confetti is drawn on top of the
        // list for as long as the flag stays set.
        if (state.showConfettiAnimation) {
            // The composition loads asynchronously from the app's assets and stays null until it
            // is ready, so nothing is drawn at first.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset("animations/confetti.json")
            )
            // With default arguments this plays the composition once, so progress runs from 0 to 1
            // a single time.
            val progress by animateLottieCompositionAsState(composition)
            // Scaled to 1.2 and cropped, so the confetti spills past the screen edges instead of
            // leaving empty margins.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(1.2f),
                contentScale = ContentScale.Crop,
            )
            // The effect restarts on each new progress value. Once progress reaches 1f it sends
            // ConfettiFinished, the only signal from this screen that the animation has ended.
            LaunchedEffect(progress) {
                if (progress == 1f) {
                    onIntent(MissionIntent.ConfettiFinished)
                }
            }
        }
    }
}

/**
 * Placeholder for the missions list: a title-shaped pill and a full-width bar, both painted with a
 * shimmer brush.
 */
@Composable
private fun MissionsLoading(
    modifier: Modifier = Modifier,
) {
    // Converts the pixel sizes reported by layout into dp for shimmerBrush.
    val density = LocalDensity.current
    // Both widths start at 0.dp and are set after the first layout pass. The write causes a
    // recomposition that rebuilds each brush with the measured width; for example, a 360 px bar at
    // density 2 yields 180.dp.
    var titleWidth by remember {
        mutableStateOf(0.dp)
    }
    var barWidth by remember {
        mutableStateOf(0.dp)
    }

    // The title placeholder is a real Text in a transparent colour, so it takes the size of a
    // titleMedium line while only its shimmer background shows.
    Column(
        modifier = modifier,
    ) {
        // The measured widths size the shimmer gradients of the placeholders
        Text(
            text = "Loading title",
            modifier = Modifier
                .onGloballyPositioned { titleWidth = with(density) { it.size.width.toDp() } }
                .clip(RoundedCornerShape(50))
                .background(shimmerBrush(titleWidth))
                .padding(ElinSpacing.medium),
            color = Color.Transparent,
            style = ElinTheme.typography.titleMedium,
        )
        VerticalSpacer(ElinSpacing.medium)
        // fillMaxWidth comes before onGloballyPositioned, so the reported width is the full width
        // available to the column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { barWidth = with(density) { it.size.width.toDp() } }
                .height(ElinSpacing.extraLarge)
                .clip(RoundedCornerShape(ElinSpacing.regular))
                .background(shimmerBrush(barWidth))
                .padding(ElinSpacing.large)
        )
    }
}

/**
 * Centered screen title. statusBarsPadding keeps it clear of the status bar area, since as the
 * topBar it is laid out from the top of the Scaffold.
 */
@Composable
private fun Toolbar(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(
                horizontal = ElinSpacing.large,
                vertical = ElinSpacing.medium,
            ),
        contentAlignment = Alignment.Center,
    ) {
        ElinToolbarText(
            text = stringResource(Res.string.progress_title),
            modifier = Modifier.align(Alignment.Center),
            style = ElinTheme.typography.titleLarge,
        )
    }
}

/**
 * Dismissal only calls onClose. The caller decides visibility through state.welcomeCardVisible, so
 * the card hides only once that state changes.
 */
@Suppress("FunctionName")
@Composable
private fun WelcomeCard(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(ElinSpacing.regular),
        colors = CardDefaults.cardColors(containerColor = ElinTheme.colors.surface),
    ) {
        Row {
            Icon(
                painter = painterResource(Res.drawable.welcome_card_icon),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = ElinSpacing.large,
                    top = ElinSpacing.large,
                    end = ElinSpacing.medium,
                ),
                tint = ElinTheme.colors.primary,
            )
            // weight(1f) gives the text column all width left after the icon, so long text wraps
            // instead of pushing the close button off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = ElinSpacing.small,
                        end = ElinSpacing.small,
                        bottom = ElinSpacing.large,
                    ),
            ) {
                // SpaceBetween pins the close button to the far end of the title row, whatever the
                // title's length.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(Res.string.progress_welcome_title),
                        color = ElinTheme.colors.onSurface,
                        style = ElinTheme.typography.titleMedium,
                    )
                    IconButton(onClick = onClose) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(ElinSpacing.small))
                Text(
                    text = stringResource(Res.string.progress_welcome_description),
                    modifier = Modifier.padding(end = ElinSpacing.large),
                    color = ElinTheme.colors.onSurfaceVariant,
                    style = ElinTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Screen entry point. The view model comes from Koin unless one is passed in, and every intent
 * from Content is routed to it.
 */
@Suppress("FunctionName")
@Composable
fun ProgressScreenUi(
    modifier: Modifier = Modifier,
    viewModel: MissionsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen gets no updates while in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Fires on every resume, including the first display and each return to the screen, so the
    // view model gets a chance to refresh each time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onIntent(MissionIntent.ResumeIntent)
    }

    Content(
        state = state,
        onIntent = viewModel::onIntent,
        modifier = modifier,
    )
}
