/*
 * Draws the plugin info screen and connects it to a view model obtained from Koin. PluginScreen
 * collects the view model's state with lifecycle awareness, passes every user action to the view
 * model's onIntent and reacts to one effect. PluginInfoScreenUI holds no state of its own: it
 * renders a toolbar, a scrolling column and a subscribe bar purely from the state and callbacks it
 * is given. The two bars and the scrolling content share one state from the blur package, and the
 * content is marked as its source.
 */
package gallavan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottiePainter
import blur.areaSource
import blur.rememberHazeState
import ui.bottombar.HazeBottomBar
import app.plugin.PluginInfoAction
import app.plugin.PluginInfoEffect
import app.plugin.PluginInfoViewModel
import app.ui.settings.CollectEffects
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen
import app.plugin.PluginInfoState
import resources.rememberFileText
import androidx.compose.ui.res.painterResource as resolvePainter
import androidx.compose.ui.res.stringResource as resolveString
import resources.AppDrawables
import resources.AppFiles
import app.descriptors.AppStrings
import resources.IconResource
import app.resources.InputError
import spacer.VerticalSpacer
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.toolbar.ElinToolbar
import app.text.toUiText

/**
 * Lays out one feature as a row: a tinted icon on the left, then a title over a description, both
 * resolved through stringResource.
 */
@Composable
fun PluginInfoCard(
    title: InputError,
    description: InputError,
    icon: IconResource,
    tint: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.space12),
    ) {
        // The content description is a fixed literal, not a resolved string, so it is not
        // localized.
        Icon(
            painter = resolvePainter(icon),
            contentDescription = "plugin_info_icon",
            modifier = Modifier.size(AppSpacing.space28),
            tint = tint,
        )
        // Takes whatever width is left after the 28-unit icon and the 12-unit gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.textSpacing),
        ) {
            Text(
                resolveString(title),
                style = AppTheme.typography.titleMedium,
                color = AppTheme.colors.onSurface,
            )
            Text(
                resolveString(description),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.onSurfaceVariant
            )
        }
    }
}

/**
 * Takes state and callbacks only, so it can be previewed or tested without a view model; every
 * button press becomes a PluginInfoAction passed to onIntent.
 */
@Composable
fun PluginInfoScreenUI(
    state: PluginInfoState,
    onIntent: (PluginInfoAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same haze state goes to the toolbar, the bottom bar and the content's areaSource, so all
    // three must keep receiving this one instance.
    val areaManager = rememberHazeState(true)
    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background,
        topBar = {
            ElinToolbar(
                onBack = onBack,
                title = AppStrings.pluginInfoTitle.toUiText(),
                containerColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.background,
                hazeState = areaManager,
            )
        },
        bottomBar = {
            HazeBottomBar(
                text = resolveString(AppStrings.subscribeLabel),
                painter = if (!state.hasSubscription) {
                    // Only unsubscribed users see the subscribe icon; subscribers get a null
                    // painter. The click still sends OpenPaywall either way, and PluginScreen
                    // handles the response.
                    resolvePainter(AppDrawables.subscribeIcon)
                } else null,
                hazeState = areaManager,
                onClick = { onIntent(PluginInfoAction.OpenPaywall) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .areaSource(areaManager)
                .padding(padding)
                .padding(horizontal = AppSpacing.space16)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer is itself an item in the spacedBy(24) column. The first visible item
            // after it therefore starts 24 + 24 = 48 units below the top of the content.
            VerticalSpacer(AppSpacing.space24)
            // When the file text is null, the whole animation block is skipped and the column
            // continues with the heading.
            val value = rememberFileText(AppFiles.pluginAnimation).value
            if (value != null) {
                // The delegated composition can be null while the JSON is still being parsed, and
                // both the painter and the progress animation accept that null.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.JsonString(value)
                )
                Image(
                    painter = rememberLottiePainter(
                        composition = composition,
                        // Repeat the animation indefinitely
                        progress = animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE).value,
                    ),
                    contentDescription = "Lottie animation",
                    modifier = Modifier.size(AppSpacing.animationSize),
                )
            }
            // This heading is padded 16 units on each side, on top of the column's own 16-unit
            // horizontal padding, so centered text wraps sooner than the description below it.
            Text(
                resolveString(AppStrings.pluginInfoHeading),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.space16),
                style = AppTheme.typography.titleLarge,
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Center,
            )
            Text(
                resolveString(AppStrings.pluginInfoDescription),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // Together with the column's spacing, this gives a gap of 24 + sectionSpacing + 24
            // between the description and the first card.
            VerticalSpacer(AppSpacing.sectionSpacing)
            // The three cards differ only in their strings, icon and theme tint: primary,
            // secondary and tertiary, in that order.
            PluginInfoCard(
                title = AppStrings.featureOneTitle,
                description = AppStrings.featureOneDescription,
                icon = AppDrawables.featureOneIcon,
                tint = AppTheme.colors.primary,
            )
            PluginInfoCard(
                title = AppStrings.featureTwoTitle,
                description = AppStrings.featureTwoDescription,
                icon = AppDrawables.featureTwoIcon,
                tint = AppTheme.colors.secondary,
            )
            PluginInfoCard(
                title = AppStrings.featureThreeTitle,
                description = AppStrings.featureThreeDescription,
                icon = AppDrawables.featureThreeIcon,
                tint = AppTheme.colors.tertiary,
            )
        }
    }
}

/**
 * Plugin info: Subscribe opens the paywall for an unsubscribed user; a subscriber is sent on to
 * the install guide.
 */
@Composable
fun PluginScreen(
    onGuide: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PluginInfoViewModel = koinViewModel(),
) {
    // Collecting with lifecycle stops updates while the screen is below the started state, and
    // `by` recomposes on each new state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Sends ScreenView to the view model through TrackCurrentScreen, so screen views go through
    // the same intent path as clicks.
    TrackCurrentScreen { viewModel.onIntent(PluginInfoAction.ScreenView) }
    // ShowAlreadySubscribed is the only effect acted on here, and it navigates through onGuide;
    // any other effect is ignored at this level.
    CollectEffects(viewModel) { if (it == PluginInfoEffect.ShowAlreadySubscribed) onGuide() }
    // Passes a method reference, so the stateless UI never holds the view model itself.
    PluginInfoScreenUI(state = state, onIntent = viewModel::onIntent, onBack = onBack, modifier = modifier)
}
