/*
 * Shows the screen that follows a finished self-scan, and its layout depends only on
 * state.hasSubscription. Screen creates one haze state and one haze style and shares them between
 * the top bar and the content, which is the haze source, so that the bar can blur what is drawn
 * under it. Subscribers get a bottom bar with a back action. Everyone else gets an unlock offer
 * and a second button pinned to the bottom of the content. Every user action goes out through
 * onIntent as Close, Back, Primary or Secondary, and the screen keeps no state of its own.
 */
package personality2

import app.compose.subscription.PaidFeature
import app.descriptors.DescriptorColors
import app.descriptors.DescriptorImages
import app.descriptors.DescriptorKeys
import app.paywall.PersonalitySelfScanCompletedIntent
import app.paywall.PersonalitySelfScanCompletedState
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.PrimaryButton
import ui.bottombar.HazeBottomBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import blur.HazeState
import blur.HazeStyle
import blur.HazeTint
import blur.hazeEffect
import blur.hazeSource
import blur.rememberHazeState
import resources.StringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Public entry point that wires the Scaffold slots and turns clicks in each slot into the matching
 * intent.
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    state: PersonalitySelfScanCompletedState,
    onIntent: (PersonalitySelfScanCompletedIntent) -> Unit,
) {
    // The same instance must reach both hazeSource in the content and hazeEffect in the top bar,
    // since that shared state is what links the blurred area to its source.
    val hazeState = rememberHazeState(blurEnabled = true)
    // Rebuilt on every composition, with no added tint colour and a noise factor of zero, so the
    // bar uses only the background colour and the blur radius.
    val hazeStyle = HazeStyle(
        backgroundColor = AppTheme.colors.background,
        tint = HazeTint(Color.Transparent),
        blurRadius = AppSpacing.spaceMedium,
        noiseFactor = 0f,
    )

    // The Scaffold measures the top and bottom bars and hands their space to the content lambda as
    // paddingValues.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                onCloseClick = {
                    onIntent(PersonalitySelfScanCompletedIntent.Close)
                },
                hazeState = hazeState,
                hazeStyle = hazeStyle,
            )
        },
        bottomBar = {
            if (state.hasSubscription) {
                // Only composed for subscribers. For example, when hasSubscription is false this
                // slot stays empty and the Primary and Secondary actions appear inside Content
                // instead.
                HazeBottomBar(
                    text = stringResource(DescriptorKeys.backButtonText),
                    onClick = {
                        onIntent(PersonalitySelfScanCompletedIntent.Back)
                    },
                    hazeState = hazeState,
                    containerColor = colorResource(DescriptorColors.accent),
                    contentColor = Color.White,
                )
            }
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        Content(
            // The content is the haze source blurred behind the top and bottom bars.
            modifier = Modifier
                .hazeSource(hazeState)
                .background(AppTheme.colors.background)
                .padding(paddingValues)
                .padding(horizontal = AppSpacing.space16)
                .fillMaxSize(),
            state = state,
            onIntent = onIntent
        )
    }
}

/**
 * Full-width bar holding a close button at its start edge.
 */
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    hazeState: HazeState,
    hazeStyle: HazeStyle,
) {
    // hazeEffect comes before the paddings, so the effect covers the whole bar, including the
    // status-bar inset. The later paddings only push the button down and inward.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .hazeEffect(state = hazeState, style = hazeStyle)
            .padding(horizontal = AppSpacing.space16)
            .padding(bottom = AppSpacing.space8)
            .statusBarsPadding(),
    ) {
        // The close button is vertically centred in the bar and uses surface colours.
        CircleButton(
            icon = DescriptorImages.close,
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.CenterStart),
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface,
        )
    }
}

/**
 * Stacks the header at the top and, for non-subscribers, the offer at the bottom, inside one Box.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    state: PersonalitySelfScanCompletedState,
    onIntent: (PersonalitySelfScanCompletedIntent) -> Unit,
) {
    Box(modifier = modifier) {
        // The top padding is applied before fillMaxWidth and the horizontal padding after it. This
        // adds 32 on each side on top of the 16 already set in Screen. The subtitle key follows
        // the subscription flag: true picks subtitleSubscribed and false picks
        // subtitleNotSubscribed.
        Header(
            modifier = Modifier
                .padding(top = AppSpacing.space32)
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.space32),
            title = DescriptorKeys.title,
            subtitle = if(state.hasSubscription) DescriptorKeys.subtitleSubscribed else DescriptorKeys.subtitleNotSubscribed,
        )

        if (!state.hasSubscription) {
            // Aligned to the bottom centre of the Box and lifted by navigationBarsPadding, with 8
            // between the card and the button.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.space8),
            ) {
                // clip comes before background so the gradient keeps the rounded corners. The
                // gradient runs from primary at 10% alpha at the top to the plain background at
                // the bottom. The top padding is applied last, so the gradient also fills that
                // padding.
                PaidFeature(
                    title = stringResource(DescriptorKeys.paidFeatureTitle),
                    description = stringResource(DescriptorKeys.paidFeatureSubtitle),
                    onUnlock = { onIntent(PersonalitySelfScanCompletedIntent.Primary) },
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppSpacing.spaceMedium))
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    AppTheme.colors.primary.copy(alpha = 0.1f),
                                    AppTheme.colors.background,
                                )
                            )
                        )
                        .padding(top = AppSpacing.space16),
                )

                // Sends Secondary. It uses the same surface colours as the close button rather
                // than the accent colour.
                PrimaryButton(
                    text = stringResource(DescriptorKeys.secondaryButtonText),
                    onClick = { onIntent(PersonalitySelfScanCompletedIntent.Secondary) },
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.onSurface,
                )
            }
        }
    }
}

/**
 * Takes string resource keys and resolves them here, so callers choose which text to show without
 * loading it themselves.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    title: StringResource,
    subtitle: StringResource,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spaceMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The check icon is tinted with the same accent colour that the subscriber bottom bar uses
        // for its container.
        Icon(
            painter = painterResource(DescriptorImages.check),
            contentDescription = "check_icon",
            modifier = Modifier.size(AppSpacing.iconSize),
            tint = colorResource(DescriptorColors.accent),
        )
        Text(
            text = stringResource(title),
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineSmall,
        )
        // The subtitle uses onSurfaceVariant and the smaller body style, which sets it below the
        // headline title.
        Text(
            text = stringResource(subtitle),
            color = AppTheme.colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
