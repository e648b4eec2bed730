/*
 * Compose wrappers that tie each settings screen to its Koin view model. Each reads state with
 * lifecycle-aware collection, sends a screen-view intent through TrackCurrentScreen, and reacts to
 * one-off effects through CollectEffects, mostly by leaving the screen. Input goes to the view
 * model as an intent, and the view model's new state recomposes the page, so no field or switch
 * holds its own value. Some pages send toolbar back to the view model as an intent and leave only
 * when it answers with an effect. Others call onBack directly.
 */
package app.ui.settings

import ai.elin.app.android.R
import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsEffect
import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsViewModel
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deleteaccount.DeleteAccountEffect
import app.deleteaccount.DeleteAccountIntent
import app.deleteaccount.DeleteAccountViewModel
import app.feature.changeemail.ChangeEmailEffect
import app.feature.changeemail.ChangeEmailIntent
import app.feature.changeemail.ChangeEmailViewModel
import app.text.UiText
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.BaseViewModel
import app.ui.toolbar.ElinToolbar
import buttons.PrimaryButton
import changename.ChangeNameAction
import changename.ChangeNameEffect
import changename.ChangeNameViewModel
import changepassword.ChangePasswordAction
import changepassword.ChangePasswordNavigation
import changepassword.ChangePasswordViewModel
import chatsettings.ChatSettingsEvent
import chatsettings.ChatSettingsViewModel
import compose.textfield.ElinTextField
import notifications.NotificationsAction
import notifications.NotificationsSettingsViewModel
import notifications.NotificationsUiEvent
import org.koin.androidx.compose.koinViewModel
import permissions.NotificationPermissionHandler
import settings.SubscriptionSettingsScreen
import ui.tracking.TrackCurrentScreen

/** Runs [onEffect] for each effect that [viewModel] emits while the screen is shown. */
@Composable
internal fun CollectEffects(viewModel: BaseViewModel<*, *>, onEffect: (Any) -> Unit) {
    // Keyed on the view model, collection starts when the composable enters composition, is
    // cancelled when it leaves, and restarts for a different instance. Effects arrive as Any, so
    // callers compare with == and ignore whatever they don't match.
    LaunchedEffect(viewModel) { viewModel.effects.collect(onEffect) }
}

/** A settings page: the toolbar with [title] and back, then [content] in a padded column. */
@Composable
internal fun SettingsPage(
    title: UiText,
    onBack: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold's padding is applied first so the content clears the toolbar. Then a 16 inset
    // surrounds the column, and its children are spaced 16 apart.
    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background,
        topBar = { ElinToolbar(onBack = onBack, title = title) },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(AppSpacing.space16).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.space16),
            content = content,
        )
    }
}

/**
 * The label takes all the spare width with weight(1f), which keeps the switch pinned to the end
 * while a long label wraps.
 */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** Change name: the field, its error and Save; a saved name calls [onDone]. */
@Composable
fun ChangeNameScreenWrapper(
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChangeNameViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TrackCurrentScreen { viewModel.onIntent(ChangeNameAction.ScreenOpened) }
    // Only NameSaved leaves through onDone, and other effects such as EmitScreenEvent are ignored
    // here. Toolbar back calls onBack directly without the view model.
    CollectEffects(viewModel) { if (it == ChangeNameEffect.NameSaved) onDone() }
    SettingsPage(UiText.of(R.string.profile_name), onBack, modifier) {
        // No placeholder and the default keyboard. A null nameError shows no error, otherwise its
        // message is shown.
        ElinTextField(
            value = state.name,
            onValueChange = { viewModel.onIntent(ChangeNameAction.NameChanged(it)) },
            keyboardOptions = KeyboardOptions.Default,
            error = state.nameError?.message,
        )
        // The button is never disabled here, so checking the name is left to the view model when
        // SubmitClicked arrives.
        PrimaryButton(
            text = stringResource(R.string.submit),
            onClick = { viewModel.onIntent(ChangeNameAction.SubmitClicked) },
            modifier = Modifier.fillMaxWidth(),
            loading = state.isChangeNameLoading,
        )
    }
}

/**
 * Change email: toolbar back becomes CloseClicked, and the page leaves only when the view model
 * emits Close, so every exit passes through the view model.
 */
@Composable
fun ChangeEmailScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChangeEmailViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    TrackCurrentScreen { viewModel.onIntent(ChangeEmailIntent.ScreenShown) }
    CollectEffects(viewModel) { if (it == ChangeEmailEffect.Close) onBack() }
    SettingsPage(UiText.of(R.string.email_label), { viewModel.onIntent(ChangeEmailIntent.CloseClicked) }, modifier) {
        ElinTextField(
            value = state.email,
            onValueChange = { viewModel.onIntent(ChangeEmailIntent.EmailChanged(it)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            error = state.emailError,
        )
        // Unlike change name, the view model also controls whether Submit can be tapped, through
        // buttonEnabled.
        PrimaryButton(
            text = stringResource(R.string.submit),
            onClick = { viewModel.onIntent(ChangeEmailIntent.SubmitClicked) },
            modifier = Modifier.fillMaxWidth(),
            enabled = state.buttonEnabled,
            loading = state.showLoading,
        )
    }
}

/**
 * Change password: two masked fields, Submit, and a back that, like change email, leaves only on
 * the view model's Back effect.
 */
@Composable
fun ChangePasswordScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    TrackCurrentScreen { viewModel.onIntent(ChangePasswordAction.ScreenOpened) }
    CollectEffects(viewModel) { if (it == ChangePasswordNavigation.Back) onBack() }
    // One KeyboardOptions value serves both fields. Both are always masked and have no show/hide
    // toggle, unlike LoginPasswordField.
    val password = KeyboardOptions(keyboardType = KeyboardType.Password)
    SettingsPage(UiText.of(R.string.profile_change_password), { viewModel.onIntent(ChangePasswordAction.NavigateBack) }, modifier) {
        ElinTextField(
            value = state.password,
            onValueChange = { viewModel.onIntent(ChangePasswordAction.PasswordChanged(it)) },
            keyboardOptions = password,
            placeholder = stringResource(R.string.password_label),
            visualTransformation = PasswordVisualTransformation(),
            error = state.passwordError,
        )
        ElinTextField(
            value = state.confirmPassword,
            onValueChange = { viewModel.onIntent(ChangePasswordAction.ConfirmPasswordChanged(it)) },
            keyboardOptions = password,
            placeholder = stringResource(R.string.password_confirm),
            visualTransformation = PasswordVisualTransformation(),
            error = state.confirmPasswordError,
        )
        PrimaryButton(
            text = stringResource(R.string.submit),
            onClick = { viewModel.onIntent(ChangePasswordAction.Submit) },
            modifier = Modifier.fillMaxWidth(),
            enabled = state.buttonEnabled,
            loading = state.loading,
        )
    }
}

/** The switch follows the permission and the stored choice; the link opens the system settings. */
@Composable
fun NotificationsSettingsScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NotificationsSettingsViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // SyncPermissionState follows ScreenShown in the same callback, so the view model can match
    // its state to the system permission.
    TrackCurrentScreen {
        viewModel.onIntent(NotificationsAction.ScreenShown)
        viewModel.onIntent(NotificationsAction.SyncPermissionState)
    }
    CollectEffects(viewModel) {
        // Opens this app's page in the system notification settings. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work even when the context is not an Activity.
        if (it == NotificationsUiEvent.OpenSystemSettings) {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
    // Switching on without the permission asks the system for it; its answer goes back to the view model.
    if (state.showPermissions) {
        // The handler is in composition only while showPermissions is true and leaves it once the
        // flag clears.
        NotificationPermissionHandler { viewModel.onIntent(NotificationsAction.SetAllowed(it)) }
    }
    SettingsPage(UiText.of(R.string.profile_notifications), onBack, modifier) {
        // The switch shows state.notificationsEnabled and doesn't flip by itself. A toggle sends
        // Toggle, and the switch moves only when new state arrives.
        SwitchRow(stringResource(R.string.allow_notifications), state.notificationsEnabled) {
            viewModel.onIntent(NotificationsAction.Toggle(it))
        }
        // Shown while a request is pending or the permission is missing. For example,
        // hasPermissions true and showPermissions false hide the text and the button.
        if (state.showPermissions || !state.hasPermissions) {
            Text(stringResource(R.string.notification_permission_dialog_text), color = AppTheme.colors.textSecondary)
            // The tap only sends EnableClick. Settings open when the view model answers with
            // OpenSystemSettings, which the collector above handles.
            PrimaryButton(
                text = stringResource(R.string.open_system_settings),
                onClick = { viewModel.onIntent(NotificationsAction.EnableClick) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Chat settings: one switch, no effects collected, and back goes straight to onBack.
 */
@Composable
fun ChatSettingsScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChatSettingsViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Start is sent once for each view model instance entering composition, separately from the
    // tracking intent below.
    LaunchedEffect(viewModel) { viewModel.onIntent(ChatSettingsEvent.Start) }
    TrackCurrentScreen { viewModel.onIntent(ChatSettingsEvent.ScreenViewed) }
    SettingsPage(UiText.of(R.string.chat_settings_title), onBack, modifier) {
        // Like the notifications switch, it shows state and only sends WebSearchToggled.
        SwitchRow(stringResource(R.string.web_search), state.isWebSearchEnabled) {
            viewModel.onIntent(ChatSettingsEvent.WebSearchToggled(it))
        }
    }
}

/** Delete asks the server to delete the account; the app then signs out to login. */
@Composable
fun DeleteAccountScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeleteAccountViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    TrackCurrentScreen { viewModel.onIntent(DeleteAccountIntent.ScreenView) }
    // Back from the toolbar becomes the Dismiss intent, and the page leaves only on the Dismiss
    // effect.
    CollectEffects(viewModel) { if (it == DeleteAccountEffect.Dismiss) onBack() }
    SettingsPage(UiText.of(R.string.profile_delete_account), { viewModel.onIntent(DeleteAccountIntent.Dismiss) }, modifier) {
        Text(stringResource(R.string.delete_account_message), color = AppTheme.colors.textPrimary)
        // The subscription note appears only when state.hasSubscription is true.
        if (state.hasSubscription) {
            Text(stringResource(R.string.delete_account_subscription_note), color = AppTheme.colors.textSecondary)
        }
        // One tap sends Delete with no confirmation step on this page. The button shows progress
        // while state.loading is true.
        PrimaryButton(
            text = stringResource(R.string.profile_delete_account),
            onClick = { viewModel.onIntent(DeleteAccountIntent.Delete) },
            modifier = Modifier.fillMaxWidth(),
            loading = state.loading,
        )
    }
}

/**
 * The whole page is drawn by SubscriptionSettingsScreen, which gets the state and onIntent as a
 * method reference. This wrapper sends no tracking intent and leaves only on NavigateBack.
 */
@Composable
fun SubscriptionSettingsScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SubscriptionSettingsViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    CollectEffects(viewModel) { if (it == SubscriptionSettingsEffect.NavigateBack) onBack() }
    SubscriptionSettingsScreen(state = state, onIntent = viewModel::onIntent, modifier = modifier)
}
