/*
 * Renders a multi-step plugin install guide. PluginInstallGuideScreenUI turns the current step in
 * the state into a page of a horizontal pager and animates to that page whenever the step changes.
 * Every user action is sent upward as a PluginInstallGuideIntent and is not handled here. Each
 * page is drawn by StepContent, which chooses an animation or a placeholder icon and a plain or
 * labelled title, then adds the description, a URL row on the first step and a help line. One
 * HazeState is shared: the page content registers as the blur source, the top bar blurs what
 * scrolls beneath it, and the same state goes to the bottom bar.
 */
package gallavan

import ai.elin.app.feature.ui.plugin.PluginInstallGuideStep
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ui.bottombar.HazeBottomBar
import buttons.CircleButton
import blur.HazeState
import blur.HazeStyle
import blur.HazeTint
import blur.hazeEffect
import blur.hazeSource
import blur.rememberHazeState
import guidestate.PluginInstallGuideIntent
import app.plugin.PluginInstallGuideState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottiePainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import progress.ToolbarProgressBar
import app.descriptors.DescriptorKeys
import app.descriptors.DescriptorStrings
import resources.rememberFileText as rememberResourceText
import spacer.VerticalSpacer
import textformat.buildLinkAnnotatedString
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * Lays out one guide step as a vertically scrolling column. The column is also marked as the haze
 * source, so bars that apply hazeEffect with the same state blur this content as it scrolls under
 * them.
 */
@Composable
fun StepContent(step: PluginInstallGuideStep, onUrlCopyClick: () -> Unit, hazeState: HazeState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .hazeSource(hazeState)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(AppSpacing.screenPadding)

        // The elvis branch runs only when lottie is null. let returns the Unit result of the Box
        // call, which is never null, so a step with an animation never also shows the placeholder
        // icon.
        step.lottie?.let { lottie ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppSpacing.screenPadding))
                    .border(AppSpacing.borderWidth, AppTheme.colors.outline, AppTheme.shapes.medium)
                    .padding(vertical = AppSpacing.largeSpacing),
                contentAlignment = Alignment.Center
            ) {
                // The animation JSON is loaded asynchronously; nothing is drawn until it is available
                rememberResourceText(lottie).value?.let { json ->
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.JsonString(json)
                    )
                    // iterations = Int.MAX_VALUE keeps the animation looping while the page is
                    // composed. The animated progress is read on each recomposition and passed to
                    // the painter, so the Image redraws as the animation advances.
                    Image(
                        painter = rememberLottiePainter(
                            composition = composition,
                            progress = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE).value
                        ),
                        contentDescription = "Lottie animation",
                        modifier = Modifier.size(AppSpacing.illustrationSize)
                    )
                }
            }
        } ?: Icon(
            painter = painterResource(DescriptorKeys.instance.stepPlaceholder()),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = AppSpacing.iconPadding)
                .size(AppSpacing.iconSize),
            tint = AppTheme.colors.primary
        )

        // As with the animation, the fallback headline Text shows only when stepLabel is null.
        // With a label, the title is drawn by StepHeader beneath the uppercased label instead.
        step.stepLabel?.let { label ->
            StepHeader(
                text = stringResource(label),
                title = stringResource(step.title)
            )
        } ?: Text(
            text = stringResource(step.title),
            style = AppTheme.typography.headlineSmall,
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            text = stringResource(step.description),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = AppSpacing.smallSpacing)
        )

        // Special handling for URL box in step 1
        if (step == PluginInstallGuideStep.STEP_1) {
            // The row copies nothing itself. It only calls onUrlCopyClick, which the screen turns
            // into a CopyUrl intent.
            UrlCopyBox(
                onClick = onUrlCopyClick,
            )
        }

        // The weight takes up leftover height so that the help text sits lower when the step's
        // content is shorter than the column.
        Spacer(modifier = Modifier.weight(1f))

        DiscordHelpText()

        VerticalSpacer(AppSpacing.largeSpacing)
    }
}

/**
 * Shows a small label above a full-width, centred title. Kotlin's uppercase() is
 * locale-independent, so the label's case mapping does not follow the device language.
 */
@Composable
fun StepHeader(text: String, title: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text.uppercase(),
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.onSurfaceVariant
        )
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.titleLarge,
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The whole row is clickable, so a tap on either the text or the icon calls onClick. clip comes
 * before background and clickable, so both the fill and the press ripple follow the rounded
 * corners.
 */
@Composable
fun UrlCopyBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppSpacing.screenPadding))
            .background(AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(AppSpacing.boxPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shown address is fixed text and is not taken from the step or the state.
        Text(
            text = "app.example/plugin",
            modifier = Modifier.padding(start = AppSpacing.smallSpacing),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.onSurface
        )

        Icon(
            painter = painterResource(DescriptorKeys.instance.copyIcon()),
            contentDescription = "Copy link",
            modifier = Modifier.padding(AppSpacing.smallSpacing),
            tint = AppTheme.colors.onSurface
        )
    }
}

/**
 * Builds the help line from a string resource with buildLinkAnnotatedString, which is given
 * bodySmall as the base style and an underline span for the linked parts.
 */
@Composable
fun DiscordHelpText() {
    Text(
        text = buildLinkAnnotatedString(
            stringResource(DescriptorStrings.instance.discordHelp()),
            AppTheme.typography.bodySmall,
            SpanStyle(textDecoration = TextDecoration.Underline)
        ),
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodySmall,
        color = AppTheme.colors.onSurfaceVariant,
        textAlign = TextAlign.Center
    )
}

/**
 * Holds no guide state of its own. It reads only state.step and reports the back, next, primary
 * and copy actions through onIntent.
 */
@Composable
fun PluginInstallGuideScreenUI(
    state: PluginInstallGuideState,
    onIntent: (PluginInstallGuideIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    val hazeState = rememberHazeState(blurEnabled = true)
    // The step's position in enum order gives the pager page to show. An enum constant is always
    // among its own entries, so indexOf never returns -1 here.
    val stepIndex = PluginInstallGuideStep.entries.indexOf(state.step)
    val steps = PluginInstallGuideStep.entries

    // initialPage makes the first composition open directly on the current step, with no
    // animation. The page count equals the number of steps, so each page index maps one-to-one
    // onto steps[page].
    val pagerState = rememberPagerState(
        initialPage = stepIndex,
        pageCount = { steps.size }
    )

    // Sync pager when state changes
    LaunchedEffect(stepIndex) {
        // Keying on stepIndex restarts the effect on each step change and cancels any scroll still
        // running. For example, a change from index 0 to 2 animates the pager across to page 2.
        pagerState.animateScrollToPage(stepIndex)
    }

    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background,
        topBar = {
            PluginInstallGuideTopBar(
                stepIndex = state.step.step,
                onBack = { onIntent(PluginInstallGuideIntent.Back) },
                onNext = { onIntent(PluginInstallGuideIntent.Next) },
                hazeState = hazeState
            )
        },
        bottomBar = {
            HazeBottomBar(
                text = stringResource(
                    if (state.step == PluginInstallGuideStep.INSTALLED) {
                        // Only the INSTALLED step gets the open label, and every other step shows
                        // the install label. The click sends Primary in both cases, so whatever
                        // handles the intent must tell the cases apart from the state.
                        DescriptorStrings.instance.openPlugin()
                    } else {
                        DescriptorStrings.instance.installPlugin()
                    }
                ),
                onClick = { onIntent(PluginInstallGuideIntent.Primary) },
                hazeState = hazeState
            )
        }
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(paddingValues),
            contentPadding = PaddingValues(0.dp),
            pageSpacing = AppSpacing.screenPadding,
            userScrollEnabled = false
        ) { page ->
            // Each page shows its own step. The pager follows the state and only animates between
            // the steps, so it takes no swipes.
            StepContent(
                step = steps[page],
                onUrlCopyClick = { onIntent(PluginInstallGuideIntent.CopyUrl) },
                hazeState = hazeState
            )
        }
    }
}

/**
 * stepIndex here is the step's own step value, passed in from the screen, not the pager index.
 * Progress is that value divided by the number of steps: a value of 3 with 6 entries gives 0.5,
 * and a value equal to the entry count fills the bar.
 */
@Composable
fun PluginInstallGuideTopBar(
    stepIndex: Int,
    onBack: () -> Unit,
    onNext: () -> Unit,
    hazeState: HazeState,
    modifier: Modifier = Modifier
) {
    // hazeEffect blurs the content registered with the shared hazeSource, using a transparent
    // tint, no noise and sectionSpacing as the blur radius. statusBarsPadding keeps the buttons
    // clear of the status bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenPadding)
            .statusBarsPadding()
            .hazeEffect(
                state = hazeState,
                style = HazeStyle(
                    backgroundColor = AppTheme.colors.background,
                    tint = HazeTint(Color.Transparent),
                    blurRadius = AppSpacing.sectionSpacing,
                    noiseFactor = 0f
                )
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleButton(
            icon = DescriptorKeys.instance.topBarStartIcon(),
            onClick = onNext,
            containerColor = AppTheme.colors.surface
        )

        // weight(1f, fill = false) lets the bar take at most the space left between the two
        // buttons without being forced to fill it, and widthIn caps its width at progressBarWidth.
        ToolbarProgressBar(
            progress = stepIndex.toFloat() / PluginInstallGuideStep.entries.size,
            modifier = Modifier.weight(1f, fill = false).padding(horizontal = AppSpacing.smallSpacing).widthIn(max = AppSpacing.progressBarWidth),
            trackColor = AppTheme.colors.surfaceVariant,
            color = AppTheme.colors.surface
        )

        CircleButton(
            icon = DescriptorKeys.instance.topBarEndIcon(),
            onClick = onBack,
            containerColor = AppTheme.colors.surface
        )
    }
}
