/*
 * Renders an onboarding flow with three screens (privacy policy, notification permission, and a
 * question with answer choices) over a glow background. It is driven by a QuestionViewModel
 * obtained through Koin with the given QuestionArgs. QuestionScreenUi collects the view model's
 * state, turns each user action into a QuestionEvent sent through onIntent, and maps the view
 * model's one-off effects to the navigation callbacks. Content stacks the animated screen body
 * under a toolbar and a footer and measures both so the body can be padded clear of them. One blur
 * state is shared between the toolbar and body, as sources, and the footer, as overlay.
 */
package allownotifications.ui

import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import p0.AnswerOption
import blur.BlurState
import blur.rememberBlurState
import buttons.PrimaryButton
import buttons.OutlinedIconButtonToolbar
import buttons.OutlinedButtonToolbar
import decor.BackgroundGlow
import blur.HazeStyle
import blur.HazeTint
import effects.OnResume
import icons.AppIcons
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.QuestionUi
import app.notifications.NotificationContent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import progress.ToolbarProgressBar
import app.onboarding.question.QuestionEffect
import app.onboarding.question.QuestionEvent
import ai.elin.app.feature.navigation.home.HomeArgs
import permissions.NotificationPermissionHandler
import app.onboarding.question.QuestionViewModel
import app.onboarding.question.QuestionViewState
import resources.Drawables
import resources.Strings
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.analytics2.TrackedElement
import tracking.trackElement
import app.theme.AppTheme
import app.theme.AppSpacing as Spacing
import blur.blurOverlay
import blur.blurSource
import util.pxToDp

/**
 * Entry point for the flow. The view model defaults to a Koin instance built with questionArgs as
 * its parameter, so callers normally pass only the args and the three navigation callbacks.
 */
@Composable
fun QuestionScreenUi(
    questionArgs: QuestionArgs,
    onShowHome: (HomeArgs) -> Unit,
    onFinish: () -> Unit,
    onShowSetName: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: QuestionViewModel = koinViewModel(parameters = { parametersOf(questionArgs) }),
) {
    // Lifecycle-aware collection stops reading state while the screen is below the started state.
    // Every recomposition below reads this snapshot.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The system back gesture is routed to the view model as a Back intent instead of popping the
    // screen directly, so the view model decides whether to step back a question or leave the
    // flow.
    BackHandler { viewModel.onIntent(QuestionEvent.Back) }
    // Sends TrackScreen through OnResume, so the screen is reported again each time it returns to
    // the foreground, not only on first composition.
    OnResume { viewModel.onIntent(QuestionEvent.TrackScreen) }

    // Keyed on the view model, so the reload and the effect collection start once per view model
    // instance and are not restarted by ordinary recompositions.
    LaunchedEffect(viewModel) {
        // Runs in its own child coroutine so the initial Reload does not hold up the effect
        // collector started beside it.
        launch { viewModel.onIntent(QuestionEvent.Reload) }
        launch {
            // collectLatest would cancel a running handler when a newer effect arrives, but each
            // branch here is a plain callback that returns at once.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is QuestionEffect.NavigateHome -> onShowHome(effect.args)
                    // FinishOnboarding carries no arguments and simply hands control to the
                    // caller's onFinish.
                    QuestionEffect.FinishOnboarding -> onFinish()
                    // A NavigateBack effect is delivered to the caller as onShowSetName, so
                    // backing out of the first step lands on that screen.
                    QuestionEffect.NavigateBack -> onShowSetName()
                }
            }
        }
    }

    // Allow notifications asks the system for the permission; its answer goes back to the view
    // model.
    if (state.isRequestingNotificationPermission) {
        // Composed only while the flag is set, so the handler leaves composition once the view
        // model clears the flag after receiving ApplyPermission.
        NotificationPermissionHandler { granted -> viewModel.onIntent(QuestionEvent.ApplyPermission(granted)) }
    }

    // Arguments are positional. In order they map to OpenPrivacy, OpenWebsite, Select, the
    // notification toggle, Back, Next and Submit. The skip controls therefore send Submit, and the
    // continue button sends Next. A toggle to true sends Next, and a toggle to false sends
    // ApplyPermission(false).
    Content(
        state,
        { viewModel.onIntent(QuestionEvent.OpenPrivacy) },
        { viewModel.onIntent(QuestionEvent.OpenWebsite) },
        { index: Int -> viewModel.onIntent(QuestionEvent.Select(index)) },
        { enabled: Boolean -> viewModel.onIntent(if (enabled) QuestionEvent.Next else QuestionEvent.ApplyPermission(false)) },
        { viewModel.onIntent(QuestionEvent.Back) },
        { viewModel.onIntent(QuestionEvent.Next) },
        { viewModel.onIntent(QuestionEvent.Submit) },
        modifier,
    )
}

/**
 * Lays out the full-screen stack. Box children are drawn in order, so the glow and shade sit at
 * the back, the animated body sits over them, and the toolbar and footer are drawn on top of the
 * body.
 */
@Composable
private fun Content(
    state: QuestionViewState,
    onFirstLinkClick: () -> Unit,
    onSecondLinkClick: () -> Unit,
    onAnswerSelected: (Int) -> Unit,
    onNotificationsToggled: (Boolean) -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Measured heights of the toolbar and the footer, used to pad the animated content.
    var toolbarHeight by remember { mutableIntStateOf(0) }
    // Both heights start at 0, so the first frame has no padding. Once onGloballyPositioned
    // reports sizes, the state write triggers a recomposition that pads the body by the measured
    // pixel heights, converted by pxToDp.
    var footerHeight by remember { mutableIntStateOf(0) }
    // A single blur state is created here and passed to the toolbar, the question body and the
    // footer overlay, so all three refer to the same blur setup.
    val blurState = rememberBlurState(true)

    Box(modifier = modifier.fillMaxSize()) {
        // Fixed decoration, rotated 16 degrees and centred. It does not depend on state.
        BackgroundGlow(
            modifier = Modifier
                .size(Spacing.glowSize)
                .rotate(16f)
                .align(Alignment.Center),
        )
        // Full-size shade at 20% alpha over the glow to tone it down behind the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.shade.copy(alpha = 0.2f)),
        )

        // Switches whole screens when questionScreen changes, using the default AnimatedContent
        // transition. Branching on the lambda's screen rather than on state.questionScreen lets
        // the outgoing content keep rendering its own branch while it animates out.
        AnimatedContent(targetState = state.questionScreen, label = "") { screen ->
            when (screen) {
                // Top padding keeps the body below the toolbar and bottom padding keeps it above
                // the footer. Both values come from the measured heights held above.
                QuestionScreen.PRIVACY_POLICY -> PrivacyPolicyContent(
                    onFirstLinkClick,
                    onSecondLinkClick,
                    Modifier
                        .padding(top = pxToDp(toolbarHeight))
                        .padding(bottom = pxToDp(footerHeight)),
                )

                // Receives the requesting flag, so it can reflect a permission request in
                // progress, and reports toggles through onNotificationsToggled.
                QuestionScreen.ALLOW_NOTIFICATION -> NotificationContent(
                    state.isRequestingNotificationPermission,
                    onNotificationsToggled,
                    Modifier
                        .padding(top = pxToDp(toolbarHeight))
                        .padding(bottom = pxToDp(footerHeight)),
                )

                // Gets both the current question and the whole state. The state provides the
                // selected answer and the slide direction used by QuestionContent.
                QuestionScreen.QUESTION -> QuestionContent(
                    state.currentQuestionUi,
                    blurState,
                    state,
                    onAnswerSelected,
                    Modifier
                        .padding(top = pxToDp(toolbarHeight))
                        .padding(bottom = pxToDp(footerHeight)),
                )
            }
        }

        // Registered as a blur source and measured on every layout pass. Its height feeds
        // toolbarHeight for the body padding.
        Toolbar(
            state,
            onBack,
            onSkip,
            Modifier
                .then(Modifier.blurSource(blurState, Color.Transparent))
                .onGloballyPositioned { coordinates -> toolbarHeight = coordinates.size.height },
        )

        // Carries the blur overlay and is pinned to the bottom. Its measured height feeds
        // footerHeight, so when the skip button appears and the footer grows, the body's bottom
        // padding grows with it.
        FooterButtons(
            state,
            onContinue,
            onSkip,
            Modifier
                .then(
                    Modifier.blurOverlay(
                        blurState,
                        HazeStyle(
                            Color.Transparent,
                            HazeTint(AppTheme.colors.shade.copy(alpha = 0.01f)),
                            Spacing.sectionGap,
                            0f,
                        ),
                    ),
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates -> footerHeight = coordinates.size.height },
        )
    }
}

/**
 * Static privacy screen with title, description and two link rows. The weighted spacer pushes the
 * links toward the bottom of the available height.
 */
@Composable
private fun PrivacyPolicyContent(
    onFirstLinkClick: () -> Unit,
    onSecondLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(Spacing.topGap)
        // Tagged with a tracking element, as are both links below, so these views can be
        // identified by the tracking layer.
        Text(
            text = stringResource(Strings.privacyPolicyTitle),
            modifier = Modifier
                .fillMaxWidth()
                .trackElement(TrackedElement.OnboardingElement.OnboardingPrivacyTitleElement),
            color = AppTheme.colors.foreground,
            style = AppTheme.typography.title,
        )
        VerticalSpacer(Spacing.sectionGap)
        Text(
            text = stringResource(Strings.privacyPolicyDescription),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.foreground,
            style = AppTheme.typography.body,
        )
        // Takes all leftover vertical space in the Column, so the links sit at the bottom on tall
        // screens and follow the description on short ones.
        Spacer(Modifier.weight(1f))
        // The wrapping lambdas forward to the caller's callbacks. First link tracks as the privacy
        // element, second as the terms element.
        LinkItem(
            stringResource(Strings.privacyPolicyFirstLink),
            { onFirstLinkClick() },
            Modifier.trackElement(TrackedElement.OnboardingElement.OnboardingPrivacyElement),
        )
        VerticalSpacer(Spacing.itemGap)
        LinkItem(
            stringResource(Strings.privacyPolicySecondLink),
            { onSecondLinkClick() },
            Modifier.trackElement(TrackedElement.OnboardingElement.OnboardingTermsElement),
        )
        VerticalSpacer(Spacing.sectionGap)
    }
}

/**
 * Full-width tappable row with text and a trailing chevron.
 */
@Composable
private fun LinkItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable, so both the tint and the click ripple follow the
    // rounded shape. Padding comes after clickable, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Spacing.contentPadding))
            .background(AppTheme.colors.foreground.copy(alpha = 0.18f))
            .clickable(onClick = onClick)
            .padding(Spacing.contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the text take the remaining width and wrap, keeping the chevron at the
        // end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.foreground,
            style = AppTheme.typography.label,
        )
        HorizontalSpacer(Spacing.itemGap)
        // Null content description marks the chevron as decorative. The row text carries the
        // meaning.
        Icon(
            painter = painterResource(Drawables.chevronRight),
            contentDescription = null,
            tint = AppTheme.colors.foreground,
        )
    }
}

/**
 * Footer with the primary action and, on the notification screen only, a "not now" button.
 */
@Composable
private fun FooterButtons(
    state: QuestionViewState,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Label follows the screen. ALLOW_NOTIFICATION gets the allow label, PRIVACY_POLICY the accept
    // label, and QUESTION falls to the else branch and gets the continue label.
    val buttonText = when (state.questionScreen) {
        QuestionScreen.ALLOW_NOTIFICATION -> Strings.allowNotifications
        QuestionScreen.PRIVACY_POLICY -> Strings.acceptPrivacyPolicy
        else -> Strings.continueButton
    }
    // Skip sits in the footer only on the notification screen. The toolbar shows its own skip
    // button on both QUESTION and ALLOW_NOTIFICATION, so the notification screen offers skip in
    // two places, both sending Submit.
    val showSkip = state.questionScreen == QuestionScreen.ALLOW_NOTIFICATION

    // animateContentSize smooths the height change when the skip button appears or disappears.
    // Navigation-bar padding keeps the buttons above the system bar.
    Column(
        modifier = modifier
            .animateContentSize()
            .navigationBarsPadding()
            .padding(bottom = AppTheme.dimensions.bottomPadding)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
    ) {
        // Enabled and loading flags come straight from state. The disabled colours are the enabled
        // ones at 30% alpha.
        PrimaryButton(
            stringResource(buttonText),
            onContinue,
            Modifier
                .fillMaxWidth()
                .padding(top = Spacing.contentPadding)
                .trackElement(TrackedElement.OnboardingElement.OnboardingNextElement),
            enabled = state.isContinueEnabled,
            loading = state.isContinueButtonLoading,
            containerColor = AppTheme.colors.foreground,
            contentColor = AppTheme.colors.background,
            disabledContainerColor = AppTheme.colors.foreground.copy(alpha = 0.3f),
            disabledContentColor = AppTheme.colors.background.copy(alpha = 0.3f),
        )
        // Spacer and button are added together, so hiding skip removes the gap as well.
        if (showSkip) {
            VerticalSpacer(Spacing.sectionGap)
            TextButton(
                onClick = onSkip,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(Strings.notNow))
            }
        }
    }
}

/**
 * Three-slot toolbar: back, progress, optional skip. The outer slots each have weight 1 and stay
 * in the layout even when empty, so the progress bar keeps a centred, constant width whether or
 * not skip is shown.
 */
@Composable
private fun Toolbar(
    state: QuestionViewState,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status-bar padding keeps the row below the system bar. The whole row, including that
    // padding, is what Content measures as toolbarHeight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(vertical = Spacing.toolbarPadding)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Sends Back, the same intent as the system back gesture.
            OutlinedIconButtonToolbar(
                painterResource(AppIcons.backArrowPainter()),
                onBack,
                Modifier.trackElement(TrackedElement.OnboardingElement.OnboardingBackElement),
                borderColor = AppTheme.colors.foreground.copy(alpha = 0.3f),
                contentColor = AppTheme.colors.foreground,
            )
        }
        // Also weighted 1, so it gets one third of the row minus its horizontal padding.
        ToolbarProgressBar(
            state.progress,
            Modifier
                .padding(horizontal = Spacing.contentPadding)
                .weight(1f),
            color = AppTheme.colors.foreground,
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // No skip on PRIVACY_POLICY, so the privacy step must be accepted to move on from it.
            if (state.questionScreen == QuestionScreen.QUESTION || state.questionScreen == QuestionScreen.ALLOW_NOTIFICATION) {
                OutlinedButtonToolbar(
                    stringResource(Strings.skip),
                    onSkip,
                    Modifier.trackElement(TrackedElement.OnboardingElement.OnboardingSkipElement),
                    borderColor = AppTheme.colors.foreground.copy(alpha = 0.3f),
                    contentColor = AppTheme.colors.foreground,
                )
            }
        }
    }
}

/**
 * Animated question body. A change of the question value slides the new one in horizontally, with
 * the direction taken from state.direction.multiplier.
 */
@Composable
private fun QuestionContent(
    question: QuestionUi,
    blurState: BlurState,
    state: QuestionViewState,
    onAnswerSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Worked example: with multiplier 1 and a width of 1080 px, the new question starts at x =
    // 1080 and the old one leaves toward x = -1080. The old one exits over 0–400 ms. The new one
    // waits 200 ms and enters over 200–600 ms. A multiplier of -1 mirrors both directions. The
    // body is also registered as a blur source here.
    AnimatedContent(
        targetState = question,
        modifier = modifier.then(Modifier.blurSource(blurState, Color.Transparent)),
        transitionSpec = {
            slideInHorizontally(tween(400, 200)) { fullWidth -> state.direction.multiplier * fullWidth } togetherWith
                slideOutHorizontally(tween(400, 0)) { fullWidth -> state.direction.multiplier * -fullWidth }
        },
        label = "question_transition",
    ) { question ->
        Column(
            modifier = Modifier
                .padding(vertical = Spacing.scrollPadding)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(horizontal = AppTheme.dimensions.horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalSpacer(Spacing.topGap)
            Text(
                text = question.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .trackElement(TrackedElement.OnboardingElement.OnboardingQuestionTitleElement),
                color = AppTheme.colors.foreground,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.title,
            )
            VerticalSpacer(Spacing.sectionGap)
            Text(
                text = question.text,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.foreground,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body,
            )
            VerticalSpacer(Spacing.answersGap)
            // One AnswerOption per key/value entry of the question's options. Each receives the
            // current state.answer alongside its own key, and taps are reported back as an Int
            // index through onAnswerSelected.
            for ((key, value) in question.options) {
                AnswerOption(
                    key,
                    value,
                    state.answer,
                    { onAnswerSelected(it as Int) },
                    Modifier.trackElement(TrackedElement.OnboardingElement.OnboardingAnswerElement),
                    AppTheme.colors.foreground.copy(alpha = 0.14f),
                    AppTheme.colors.foreground,
                    AppTheme.colors.foreground,
                    AppTheme.colors.foreground.copy(alpha = 0.3f),
                )
            }
            // Trailing space so the last option is not flush with the bottom of the scroll area.
            VerticalSpacer(Spacing.contentPadding)
        }
    }
}
