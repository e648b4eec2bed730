/*
 * Shows a full-screen prompt that asks the user to allow notifications, linking a view model's
 * state and one-shot effects to a layered Compose layout. AllowNotificationsScreenUi reports the
 * Opened and Shown actions and listens to effects. A Show event sets a local flag that composes
 * the system permission handler, whose answer goes back as SetAllow, and a SetAllowNotifications
 * event calls onPermissionGranted. Content stacks background layers, the notification content, a
 * toolbar and a footer in one Box, and pads the middle content by the measured toolbar and footer
 * heights. Every tap becomes an action sent through onIntent; Dismiss also calls onDismiss.
 */
package allownotifications.ui

import androidx.compose.animation.animateContentSize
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notifications.NotificationContent
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.OutlinedIconButtonToolbar
import buttons.PrimaryButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notifications2.AllowNotificationsEvent
import notifications2.AllowNotificationsAction
import permissions.NotificationPermissionHandler
import androidx.compose.runtime.mutableStateOf
import notifications2.AllowNotificationsViewModel
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import resources.Res
import blur.blurredBackground
import blur.rememberBlurState
import decor.BackgroundGlow
import app.analytics2.TrackedElement
import tracking.trackElement
import ui.tracking.TrackCurrentScreen
import util.pxToDp

@Composable
fun AllowNotificationsScreenUi(
    onPermissionGranted: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AllowNotificationsViewModel = koinViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, so state updates arriving in
    // the background are picked up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()

    TrackCurrentScreen { viewModel.onIntent(AllowNotificationsAction.Opened) }
    // Set while the system is asked for the permission.
    var requesting by remember { mutableStateOf(false) }
    // The handler stays in composition only while the flag is true; the callback clears the flag
    // before forwarding the result, so the handler leaves composition after one answer.
    if (requesting) {
        NotificationPermissionHandler { granted ->
            requesting = false
            viewModel.onIntent(AllowNotificationsAction.SetAllow(granted))
        }
    }

    // Keyed on the view model, so the effect restarts only if a different instance is passed. One
    // child coroutine sends Shown once, and the other collects effects for as long as the screen
    // stays composed.
    LaunchedEffect(viewModel) {
        launch { viewModel.onIntent(AllowNotificationsAction.Shown) }
        launch {
            viewModel.effects.collectLatest { event ->
                when (event) {
                    AllowNotificationsEvent.Show -> requesting = true
                    AllowNotificationsEvent.SetAllowNotifications -> onPermissionGranted()
                }
            }
        }
    }

    // Only the primary button reads enabled, so the toolbar, the switch and "maybe later" still
    // respond while isProgress is true.
    Content(
        enabled = !state.isProgress,
        checked = state.requestPermission,
        onIntent = { action ->
            viewModel.onIntent(action)
            // Closing and "maybe later" leave the screen; the view model only records them.
            if (action == AllowNotificationsAction.Dismiss) onDismiss()
        },
        modifier = modifier.fillMaxSize(),
    )
}

@Composable
fun Content(
    enabled: Boolean,
    checked: Boolean,
    onIntent: (AllowNotificationsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Measured heights of the toolbar and the footer, used to keep the content between them.
    var contentTop by remember { mutableIntStateOf(0) }
    // Both heights start at 0, so the first frame lays out the content without padding. The
    // callbacks below then store pixel heights, which pxToDp converts; for example, a 168 px
    // toolbar becomes a top padding of pxToDp(168).
    var contentBottom by remember { mutableIntStateOf(0) }
    // One blur state is shared by the toolbar and the footer.
    val blurState = rememberBlurState(true)
    // Box draws its children in order, so the toolbar and footer sit above the content they blur.
    Box(
        modifier = modifier,
    ) {
        BackgroundGlow(
            modifier = Modifier
                .size(AppSpacing.glowSize)
                .rotate(16f)
                .align(alignment = Alignment.TopCenter),
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.accent.copy(alpha = 0.2f)),
        )
        // Turning the switch on sends Click, the same action as the primary button. Turning it off
        // sends SetAllow(false) directly, without asking the system.
        NotificationContent(
            checked = checked,
            onCheckedChange = { onIntent(if (it) AllowNotificationsAction.Click else AllowNotificationsAction.SetAllow(false)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = pxToDp(contentTop))
                .padding(bottom = pxToDp(contentBottom)),
        )
        // No alignment is set, so the toolbar sits at the top start. The measured height includes
        // the status bar inset and vertical padding that Toolbar adds later in the modifier chain.
        Toolbar(
            onClick = { onIntent(AllowNotificationsAction.Dismiss) },
            modifier = Modifier
                .then(Modifier.blurredBackground(blurState, Color.Transparent))
                .onGloballyPositioned { coordinates -> contentTop = coordinates.size.height },
        )
        // The measured height includes the navigation bar inset, the bottom padding and both
        // buttons. It updates during size animations, so the content padding follows them.
        FooterButtons(
            enabled = enabled,
            onPrimaryClick = { onIntent(AllowNotificationsAction.Click) },
            onSecondaryClick = { onIntent(AllowNotificationsAction.Dismiss) },
            modifier = Modifier
                .fillMaxWidth()
                .then(Modifier.blurredBackground(blurState, Color.Transparent))
                .align(alignment = Alignment.BottomCenter)
                .onGloballyPositioned { coordinates -> contentBottom = coordinates.size.height },
        )
    }
}

@Composable
private fun Toolbar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedIconButtonToolbar(
        onClick = onClick,
        painter = painterResource(Res.drawable.onboarding_icon_close),
        modifier = modifier
            .statusBarsPadding()
            .padding(vertical = AppSpacing.space20)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding),
        borderColor = AppTheme.colors.contentPrimary.copy(alpha = 0.3f),
        contentColor = AppTheme.colors.contentPrimary,
    )
}

@Composable
private fun FooterButtons(
    enabled: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize animates size changes of the column instead of jumping.
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .padding(bottom = AppTheme.dimensions.bottomPadding)
            .padding(horizontal = AppTheme.dimensions.horizontalPadding)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // trackElement tags this button for analytics under the allow-notifications element.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppSpacing.buttonTopPadding)
                .trackElement(TrackedElement.NotificationPromptElement.AllowNotificationsElement),
            enabled = enabled,
            text = stringResource(Res.string.onboarding_notifications_allow_button),
            onClick = onPrimaryClick,
            containerColor = AppTheme.colors.contentPrimary,
            contentColor = AppTheme.colors.contentInverse,
        )
        // "Maybe later" sends the same Dismiss action as the close icon, so both leave the screen
        // through onDismiss.
        TextButton(
            onClick = onSecondaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .trackElement(TrackedElement.NotificationPromptElement.MaybeLaterNotificationsElement),
        ) {
            Text(text = stringResource(Res.string.onboarding_notifications_skip_button))
        }
    }
}
