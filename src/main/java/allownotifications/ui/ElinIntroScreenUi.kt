/*
 * Shows an intro screen with a centred logo, welcome text typed out below it and a sign-in label
 * at the bottom. ElinIntroScreenUi reads state and one-shot effects from IntroViewModel and passes
 * two flags and three callbacks to Content, which turns the flags into size and scale animations.
 * Swipes send Press intents and a finished typewriter sends Idle. The view model answers with a
 * FinalAnimationStarted effect, which calls onShowLogin.
 */
package allownotifications.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics2.TrackedElement
import app.descriptors.ElinDescriptors
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import app.ui.typewrite.TypewriteText
import intro.IntroEffect
import intro.IntroEvent
import intro.IntroViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logo.ElinLogo
import org.koin.androidx.compose.koinViewModel
import tracking.trackElement
import ui.tracking.TrackCurrentScreen
import util.pxToDp
import util.swipeActions

@Composable
fun ElinIntroScreenUi(
    onShowLogin: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: IntroViewModel = koinViewModel()
) {

    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val enlargeElin = state.enlargeElin
    val enlargeElinAfterPress = state.enlargeElinAfterPress

    TrackCurrentScreen { viewModel.onIntent(IntroEvent.ScreenShown) }

    // Keyed on viewModel, so the effect collector restarts only when a different view model
    // instance is passed in. It is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.effects.collectLatest { event ->
                when (event) {
                    // Navigation to login is driven by this effect rather than by state, so it
                    // happens once per emission and is not repeated on recomposition.
                    IntroEffect.FinalAnimationStarted -> onShowLogin()
                }
            }
        }
    }

    // Login and signup both send the same Press intent, so the view model cannot tell the two
    // swipes apart.
    Content(
        enlargeElin = enlargeElin,
        enlargeElinAfterPress = enlargeElinAfterPress,
        onLogin = { viewModel.onIntent(IntroEvent.Press) },
        onSignup = { viewModel.onIntent(IntroEvent.Press) },
        onSkip = { viewModel.onIntent(IntroEvent.Idle) },
        modifier = modifier
    )
}

@Composable
fun Content(
    enlargeElin: Boolean,
    enlargeElinAfterPress: Boolean,
    onLogin: () -> Unit,
    onSignup: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    val animationSpec = tween<Float>(600, easing = LinearOutSlowInEasing)

    // The scale multiplies whatever size startElinSize has reached. With both flags true, the
    // drawn logo is 16 times the screen width.
    val animatedScale by animateFloatAsState(
        targetValue = if (enlargeElin) 16f else 1f,
        animationSpec = animationSpec,
        label = "OrbitScale"
    )

    // Current configuration; its screen width is the logo's size once enlarged.
    val context = LocalConfiguration.current

    // This size animation runs over 500 ms while the scale runs over 600 ms, so the two can
    // overlap when both flags flip together.
    val startElinSize by animateDpAsState(
        targetValue = when (enlargeElinAfterPress) {
            false -> ElinSpacing.space120
            else -> context.screenWidthDp.dp
        },
        animationSpec = tween(500, easing = FastOutSlowInEasing),
        label = "OrbitSize"
    )

    // Measured height of the welcome text, in px.
    var welcomeTextHeight by remember { mutableIntStateOf(0) }

    // Moves the centred welcome text down below the centred logo.
    val welcomeTextOffset =
        ElinSpacing.space120 / 2 + welcomeTextHeight.pxToDp() / 2 + ElinSpacing.space40

    // LaunchedEffect(Unit) runs once per entry into composition, so typing starts 500 ms after the
    // screen appears.
    var showText by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(500)
        showText = true
    }

    // Gestures anywhere on the box go to onLogin and onSignup, and both of these send Press.
    Box(
        modifier = modifier
            .trackElement(TrackedElement.IntroductionElement.IntroductionContainerElement)
            .background(color = ElinTheme.colors.background)
            .swipeActions(onLogin, onSignup)
    ) {
        // Children draw in order, so without the zIndex the later welcome text would draw over the
        // logo as it grows.
        ElinLogo(
            modifier = Modifier
                .align(Alignment.Center)
                .zIndex(10f)
                .size(startElinSize)
                .scale(animatedScale)
                .shadow(
                    elevation = ElinSpacing.space16,
                    shape = CircleShape,
                    ambientColor = ElinTheme.colors.primary.copy(alpha = 0.2f),
                    spotColor = ElinTheme.colors.primary.copy(alpha = 0.2f)
                )
        )

        // The height is recorded after the padding modifier, so it excludes that padding. It reads
        // 0 on the first layout, so the offset first uses only the half logo plus the space40 gap,
        // then grows once measured. onFinished sends Idle through onSkip.
        TypewriteText(
            text = stringResource(ElinDescriptors.Welcome),
            style = ElinTheme.typography.body.copy(color = ElinTheme.colors.primary),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(ElinSpacing.space40)
                .offset(y = welcomeTextOffset)
                .onGloballyPositioned { coordinates -> welcomeTextHeight = coordinates.size.height }
                .trackElement(TrackedElement.IntroductionElement.IntroductionTextElement),
            animate = showText,
            onFinished = onSkip
        )

        // navigationBarsPadding comes after the fixed padding, so the label stays above the system
        // navigation bar with the 24-unit gap kept.
        Text(
            text = stringResource(ElinDescriptors.SignIn).uppercase(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = ElinSpacing.space40,
                    top = ElinSpacing.space24,
                    end = ElinSpacing.space40,
                    bottom = ElinSpacing.space24
                )
                .navigationBarsPadding()
                .trackElement(TrackedElement.IntroductionElement.IntroductionTitleElement),
            color = ElinTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.label
        )
    }
}
