/*
 * Renders the login screen in Compose and connects it to a LoginViewModel, which Koin supplies by
 * default. User taps and Google sign-in outcomes go to the view model as LoginAction intents.
 * One-shot LoginEffect values come back and become navigation callbacks, a Google credential
 * request or a browser intent. A local animation step moves from INIT to
 * LETS_GET_TO_KNOW_EACH_OTHER to LOGIN on a timer. The stateless Content uses that step to start
 * the title typing and to reveal the buttons, while GoogleButton is a themed PrimaryButton.
 */
package app.login2

import app.login.LoginEffect
import app.login.LoginAction
import app.login.LoginViewModel
import app.login.LoginViewState
import app.theme.AppTheme as ElinTheme
import app.theme.AppSpacing as ElinSpacing
import app.ui.login.LegacyLoginDialog
import resources.Res
import app.analytics2.TrackedElement
import tracking.trackElement
import ui.tracking.TrackCurrentScreen
import auth.google.GoogleSignInResult
import auth.google.requestCredentialWithRetry
import auth.google.rememberLegacyGoogleSignInLauncher
import app.ui.typewrite.TypewriteText
import decor.BackgroundGlow
import spacer.VerticalSpacer
import ai.elin.app.android.R
import buttons.OutlinedButtonToolbar
import buttons.PrimaryButton
import ai.elin.app.android.ui.screen.login.ScreenAnimState
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel

@Composable
fun LoginScreenUi(
    onShowHome: (HomeArgs) -> Unit,
    onShowSetName: () -> Unit,
    onShowQuestion: (QuestionArgs) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = koinViewModel()
) {
    val context = LocalContext.current

    // Kept with remember instead of in the view model, so the intro timeline starts over whenever
    // this composable re-enters composition, including after a configuration change.
    var screenAnimState by remember { mutableStateOf(ScreenAnimState.INIT) }
    // Collection pauses while the lifecycle is below STARTED, and each new LoginViewState
    // recomposes Content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The ScreenShown intent is sent from TrackCurrentScreen's block, and that function decides
    // when the block runs.
    TrackCurrentScreen {
        viewModel.onIntent(LoginAction.ScreenShown)
    }

    // Remembered so that the same launcher instance is handed to requestCredentialWithRetry when a
    // GoogleLogin effect arrives, and both paths report results through the same two intents.
    val googleLauncher =  rememberLegacyGoogleSignInLauncher(
        onResult = { result ->
            when (result) {
                is GoogleSignInResult.Success -> viewModel.onIntent(LoginAction.GoogleToken(result.value))
                is GoogleSignInResult.Failure -> viewModel.onIntent(LoginAction.GoogleLoginError(result.errorMessage))
                // Cancellation sends nothing to the view model, so no intent follows a dismissed
                // sign-in.
                GoogleSignInResult.Cancelled -> Unit
            }
        }
    )

    // Intro sequence: greeting first, then the login actions
    LaunchedEffect(Unit) {
        // Timeline from first composition: the greeting step at 1000 ms, then LOGIN at 2500 ms.
        // Keyed on Unit, so it runs once per entry into composition, and leaving composition
        // cancels it during a delay.
        delay(1000)
        screenAnimState = ScreenAnimState.LETS_GET_TO_KNOW_EACH_OTHER
        delay(1500)
        screenAnimState = ScreenAnimState.LOGIN

    }

    // Keyed on viewModel, so collection restarts only if a different instance is passed in.
    // collectLatest cancels a handler that is still suspended when a newer effect arrives.
    LaunchedEffect(viewModel) {
        viewModel.effects.collectLatest { effect ->
            when (effect) {
                // Both effects are received here but cause nothing on this screen.
                LoginEffect.OpenSignUp, LoginEffect.AppleLogin -> Unit
                LoginEffect.GoogleLogin -> {
                    // The success and failure callbacks map to GoogleToken and GoogleLoginError,
                    // the same intents as the launcher's onResult. The view model therefore sees
                    // one result shape whichever path produced it.
                    requestCredentialWithRetry(
                        context,
                        googleLauncher,
                        { token -> viewModel.onIntent(LoginAction.GoogleToken(token)) },
                        { failure -> viewModel.onIntent(LoginAction.GoogleLoginError(failure.errorMessage)) }
                    )
                }

                is LoginEffect.FinishedNavigation -> onShowHome(effect.args)

                is LoginEffect.NotFinishedNavigation -> onShowQuestion(effect.args)

                LoginEffect.ContactSupport -> {
                    // Opens the support page with ACTION_VIEW, started from the composition's
                    // Context.
                    val intent = Intent(Intent.ACTION_VIEW, ("https://www.app.example/#contact").toUri())
                    context.startActivity(intent)
                }

                LoginEffect.NameNotSetNavigation -> onShowSetName()
            }

        }
    }

    // Content gets only the state, the animation step and onIntent, so it never touches the view
    // model directly.
    Content(
        state = state,
        screenAnimState = screenAnimState,
        onIntent = viewModel::onIntent,
        modifier = modifier
    )
}

/**
 * The opt-in is needed for rememberModalBottomSheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Content(
    state: LoginViewState,
    screenAnimState: ScreenAnimState,
    onIntent: (LoginAction) -> Unit,
    modifier: Modifier = Modifier
) {

    // The dialog is composed only while loginSheetState is non-null, and it receives the whole
    // state. skipPartiallyExpanded = true means the sheet is either fully open or hidden.
    state.loginSheetState?.let {
        LegacyLoginDialog(
            state,
            onIntent = onIntent,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        )
    }

    // Children draw in declaration order: the glow, then the 20% dimming layer over it, then the
    // content on top.
    Box(modifier = modifier) {
        BackgroundGlow(
            modifier = Modifier
                .size(ElinSpacing.glowSize)
                .rotate(16f)
                .align(Alignment.Center)
        )

        // Dimming layer drawn over the glow
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ElinTheme.colors.background.copy(alpha = 0.2f))
        )

        // systemBarsPadding keeps the toolbar and buttons clear of the status and navigation bars
        // before the theme padding is added.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(
                    horizontal = ElinSpacing.medium,
                    vertical = ElinSpacing.large
                )
        ) {
            // Every interactive element carries trackElement with its own TrackedElement value.
            // This one sends ShowLoginClick, and the view model's resulting loginSheetState drives
            // the dialog above.
            OutlinedButtonToolbar(
                text = stringResource(Res.string.legacy),
                contentColor = ElinTheme.colors.primary,
                borderColor = ElinTheme.colors.primary.copy(alpha = 0.3f),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(ElinSpacing.medium)
                    .trackElement(TrackedElement.LoginElement.LoginLegacyElement),
                onClick = { onIntent(LoginAction.ShowLoginClick) }
            )

            Box(modifier = Modifier.align(Alignment.Center)) {
                // animate is false only in INIT, so typing begins at the first step and keeps
                // going once LOGIN is reached.
                TypewriteText(
                    text = stringResource(Res.string.title),
                    style = ElinTheme.typography.title.copy(color = ElinTheme.colors.primary),
                    animate = screenAnimState != ScreenAnimState.INIT,
                    modifier = Modifier
                        .padding(horizontal = ElinSpacing.titlePadding)
                        .trackElement(TrackedElement.LoginElement.LoginTitleElement)
                )
            }

            // Shown only in LOGIN. initialOffsetY = { it } starts the column one full height below
            // its resting place, so a 120 px column slides up 120 px while fading in.
            AnimatedVisibility(
                visible = screenAnimState == ScreenAnimState.LOGIN,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn() + slideInVertically(initialOffsetY = { it })
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Disabled while isGoogleButtonLoading is true, so no further GoogleLoginClick
                    // can be sent during that time.
                    GoogleButton(
                        onClick = { onIntent(LoginAction.GoogleLoginClick) },
                        enabled = !state.isGoogleButtonLoading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .trackElement(TrackedElement.LoginElement.LoginGoogleElement)
                    )
                    VerticalSpacer(ElinSpacing.buttonGap)
                    // The browser opens only if the view model answers this intent with a
                    // LoginEffect.ContactSupport effect, which LoginScreenUi handles.
                    TextButton(
                        onClick = { onIntent(LoginAction.ContactSupport) },
                        modifier = Modifier.trackElement(TrackedElement.LoginElement.LoginNeedHelpElement)
                    ) {
                        Text(text = stringResource(Res.string.help))
                    }
                }
            }
        }
    }
}

/**
 * Public themed wrapper around PrimaryButton, with enabled and modifier passed straight through.
 */
@Composable
fun GoogleButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    PrimaryButton(
        text = stringResource(Res.string.google),
        onClick = onClick,
        modifier = modifier,
        textStyle = ElinTheme.typography.button,
        painter = painterResource(R.drawable.ic_google),
        enabled = enabled,
        contentColor = ElinTheme.colors.onPrimary,
        containerColor = ElinTheme.colors.primary
    )
}
