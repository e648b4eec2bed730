/*
 * Runs the onboarding step where the user types a name, linking a text field and a Next button to
 * EnterNameViewModel through EnterNameEvent intents. EnterNameScreenUi reads the view model's
 * state, sends ScreenViewed and Load, and listens for its one-off effects. A NameTooLong effect
 * becomes a sideways shake of the field, and a NavigateToQuestion effect becomes a call to
 * onShowQuestion. Content keeps no state apart from focus: it shows the name, enables Next from
 * hasName and passes edits and submissions back as callbacks. The shake Animatable is created in
 * EnterNameScreenUi and handed down, so the effect collector moves it and Content reads its value
 * as the field's offset.
 */
package allownotifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ai.elin.app.android.R
import app.analytics2.TrackedElement
import spacer.VerticalSpacer
import tracking.trackElement
import resources.Strings
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme
import decor.BackgroundGlow
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import app.ui.typewrite.TypewriteText
import buttons.PrimaryButtonSmall
import com.smartlook.android.core.api.extension.smartlook
import enterName.EnterNameEffect
import enterName.EnterNameEvent
import enterName.EnterNameViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen

@Composable
fun EnterNameScreenUi(
    onShowQuestion: (question: QuestionArgs) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EnterNameViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so this
    // state tracks the view model only while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Horizontal offset of the name field in dp. It rests at 0 and only the NameTooLong handler
    // moves it. remember keeps the same Animatable across recompositions, so a running animation
    // is not reset.
    val shake = remember { Animatable(0, Int.VectorConverter) }
    // The lambda reports ScreenViewed to the view model; TrackCurrentScreen decides when it runs.
    TrackCurrentScreen {
        viewModel.onIntent(EnterNameEvent.ScreenViewed)
    }
    // Keyed on the view model, so both jobs start once and restart only if a different instance is
    // supplied. Load and the effect collector run as separate child coroutines, so collection
    // starts without waiting for Load to return.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.onIntent(event = EnterNameEvent.Load)
        }
        launch {
            // collectLatest cancels the handling of an effect when a newer one arrives. A second
            // NameTooLong during a shake therefore restarts the animation from the field's current
            // offset instead of waiting in a queue.
            viewModel.effects.collectLatest { effect ->
                when (effect) {
                    // A name over 30 characters shakes the field; it does not navigate.
                    EnterNameEffect.NameTooLong -> {
                        // shake the name field
                        with(shake) {
                            // animateTo suspends until the spring settles, so the two steps run in
                            // sequence. This stiff, low-bounce spring first pushes the field 8 dp
                            // to the right.
                            animateTo(
                                targetValue = 8,
                                animationSpec = spring(
                                    stiffness = Spring.StiffnessHigh,
                                    dampingRatio = Spring.DampingRatioLowBouncy,
                                ),
                            )
                            // A softer, bouncier spring then brings it back to 0. Because this
                            // spring is underdamped it swings past 0 a few times, which produces
                            // the wobble.
                            animateTo(
                                targetValue = 0,
                                animationSpec = spring(
                                    stiffness = Spring.StiffnessMedium,
                                    dampingRatio = Spring.DampingRatioHighBouncy,
                                ),
                            )
                        }
                    }

                    is EnterNameEffect.NavigateToQuestion -> {
                        // The question arguments from the effect are passed up unchanged;
                        // navigation is left to the caller.
                        onShowQuestion(effect.args)
                    }
                }
            }
        }
    }

    // Content gets plain values and callbacks. Edits become NameChanged, and both the keyboard
    // Send action and the Next button become Save.
    Content(
        name = state.name,
        hasName = state.hasName(),
        loading = state.isLoading,
        onNameChanged = { name -> viewModel.onIntent(EnterNameEvent.NameChanged(name = name)) },
        onNextClick = { viewModel.onIntent(event = EnterNameEvent.Save) },
        shake = shake,
        modifier = modifier,
    )
}

@Composable
private fun Content(
    name: String,
    hasName: Boolean,
    loading: Boolean,
    onNameChanged: (String) -> Unit,
    onNextClick: () -> Unit,
    shake: Animatable<Int, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    // This requester is attached to the text field below. LaunchedEffect runs after composition,
    // when the modifier is already in place, so requestFocus finds its target.
    val focus = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so focus is requested once when Content enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        focus.requestFocus()
    }
    // Box children are drawn in order: the blurred glow at the back, the 20% backdrop tint over
    // it, the header image above that, and the form on top.
    Box(
        modifier = modifier,
    ) {
        BackgroundGlow(
            modifier = Modifier
                .size(AppSpacing.decorationSize)
                .blur(16.dp)
                .align(Alignment.Center),
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.backdrop.copy(alpha = 0.2f)),
        )
        Image(
            painter = painterResource(id = R.drawable.enter_name_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillWidth,
        )
        // systemBarsPadding consumes the bar insets before imePadding. With the keyboard open,
        // only the part of the keyboard that goes beyond the navigation bar adds padding. The
        // scroll state keeps the form reachable when the space left is too short.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .systemBarsPadding()
                .imePadding()
                .padding(horizontal = AppTheme.dimensions.contentPadding)
                .padding(bottom = AppTheme.dimensions.bottomPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(weight = 10.0f))
            VerticalSpacer(AppSpacing.sectionSpacing)
            TypewriteText(
                text = stringResource(Strings.enter_your_name),
                style = AppTheme.typography.headline.copy(color = AppTheme.colors.onSurface),
            )
            Spacer(modifier = Modifier.weight(weight = 1.0f))
            VerticalSpacer(AppSpacing.fieldTopSpacing)
            // Because offset comes first in the modifier chain, the whole field moves by the shake
            // value, along x only. The smartlook modifier flags the field as sensitive for that
            // SDK's session recordings. singleLine makes Enter fire the Send IME action instead of
            // inserting a line break.
            BasicTextField(
                value = name,
                onValueChange = onNameChanged,
                modifier = Modifier
                    .offset(shake.value.toInt().dp)
                    .fillMaxWidth()
                    .focusRequester(focus)
                    .smartlook(isSensitive = true)
                    .trackElement(TrackedElement.EnterNameElement.EnterNameInputElement),
                textStyle = AppTheme.typography.input.copy(
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (hasName) {
                            // Send from the keyboard does nothing until hasName is true, matching
                            // the disabled Next button. Clearing focus first closes the keyboard
                            // before Save is sent.
                            focusManager.clearFocus()
                            onNextClick()
                        }
                    },
                ),
                singleLine = true,
                cursorBrush = SolidColor(AppTheme.colors.onSurface),
            )
            VerticalSpacer(AppSpacing.fieldBottomSpacing)
            Spacer(modifier = Modifier.weight(weight = 1.0f))
            // Enabled only while hasName is true. loading comes from state.isLoading, so the
            // button shows progress while the view model is saving or loading.
            PrimaryButtonSmall(
                text = stringResource(Strings.next),
                onClick = {
                    focusManager.clearFocus()
                    onNextClick()
                },
                modifier = Modifier.trackElement(TrackedElement.EnterNameElement.EnterNameButtonElement),
                enabled = hasName,
                loading = loading,
                contentColor = AppTheme.colors.onSurface,
                containerColor = AppTheme.colors.accent,
            )
            Spacer(modifier = Modifier.weight(weight = 10.0f))
            VerticalSpacer(AppSpacing.sectionSpacing)
            // Text from Strings.name_usage_hint, centred across the full width at 90% alpha below
            // the rest of the form.
            Text(
                text = stringResource(Strings.name_usage_hint),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.onSurface.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}
