/*
 * Renders the profile settings screen: a top bar with a close button, blurred over the scrolling
 * content, then an avatar header with an image picker and three card sections of tappable rows.
 * UserProfileScreen binds it to ProfileViewModel. It collects the view model's state, sends
 * OnViewAppeared, and maps each UiEvent effect to one of its navigation callbacks.
 * ProfileMainScreenUi turns every tap except close into a SettingsEvent passed to the view model's
 * onIntent. The avatar path reads the picked image's bytes on the IO dispatcher, then sends them
 * with the URI string as OnAvatarUpdate.
 */
package profile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import buttons.CircleButton
import buttons.OutlinedButtonToolbar
import coil3.compose.AsyncImage
import blur.HazeStyle
import blur.HazeTint
import blur.hazeEffect
import blur.hazeSource
import blur.rememberHazeState
import resources.ImageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import modifier.appClickable
import tracking.trackElement
import app.settings.event.SettingsEvent
import app.text.asString
import localization.languageNameResource
import screen.labelResource
import profilemodel.ProfileState
import resources.MR
import ai.elin.app.android.R
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import app.analytics2.TrackedElement
import app.theme.AppTheme
import app.theme.AppSpacing as Dimens
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import settings.UiEvent
import app.ui.settings.CollectEffects

/**
 * Holds no state of its own. Every user action leaves as a SettingsEvent, and everything shown
 * comes from state.
 */
@Composable
fun ProfileMainScreenUi(
    state: ProfileState,
    onIntent: (SettingsEvent) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One haze state is shared by the toolbar's hazeEffect and the content column's hazeSource.
    // That link lets the toolbar draw the content scrolling beneath it, tinted with the background
    // colour at 50% alpha.
    val hazeState = rememberHazeState(true)
    // paddingValues is applied after verticalScroll, so it pads the scrolled content rather than
    // the viewport. The first rows start below the top bar but can scroll up behind it, where the
    // blur shows them.
    Scaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                onBack = onClose,
                modifier =
                    Modifier.then(
                        Modifier.hazeEffect(
                            hazeState,
                            HazeStyle(
                                AppTheme.colors.background,
                                HazeTint(AppTheme.colors.background.copy(alpha = 0.5f)),
                                Dimens.medium,
                                0f,
                            ),
                        ),
                    ),
            )
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(Modifier.hazeSource(hazeState))
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
                    .padding(Dimens.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Tapping the avatar and picking an image are two separate intents. OnOpenPhotoPicker
            // goes out on every tap, while OnAvatarUpdate goes out only once the image bytes have
            // been read.
            ProfileHeader(
                title = state.name,
                subtitle = state.subtitle?.asString(),
                avatarUrl = state.avatarUrl,
                onAvatarPicked = { data, path -> onIntent(SettingsEvent.OnAvatarUpdate(data, path)) },
                onTap = { onIntent(SettingsEvent.OnOpenPhotoPicker) },
            )

            // Rows sit in a fixed order with a divider between each pair. Each row's tag
            // identifies it to trackElement.
            SettingsSection(title = stringResource(MR.strings.profile_section_account)) {
                SettingsItem(
                    title = stringResource(MR.strings.profile_name),
                    description = state.name,
                    tag = TrackedElement.ProfileMainElement.ProfileChangeNameElement,
                    icon = MR.images.ic_person,
                    onClick = { onIntent(SettingsEvent.OnChangeUserName) },
                )

                // The divider is inset by the same medium spacing that SettingsItem uses as row
                // padding, so it lines up with the row content.
                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                // Unlike the name row, this row shows no current value. Its title comes from the
                // Android R resources, while most other titles come from MR.
                SettingsItem(
                    title = stringResource(R.string.email_label),
                    tag = TrackedElement.ProfileMainElement.ProfileChangeEmailElement,
                    icon = MR.images.ic_person,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnChangeEmail) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_subscription),
                    tag = TrackedElement.ProfileMainElement.ProfileSubscriptionElement,
                    icon = MR.images.ic_subscription,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnSubscriptionSettings) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_notifications),
                    tag = TrackedElement.ProfileMainElement.ProfileNotificationsElement,
                    icon = MR.images.ic_notifications,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnNotificationsSettings) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                // Only shown for signed-in users
                if (state.isSignedIn) {
                    // Both rows and their trailing dividers sit inside the condition. When
                    // isSignedIn is false, the notifications divider leads straight into the
                    // delete row, so no doubled divider appears.
                    SettingsItem(
                        title = stringResource(MR.strings.profile_change_password),
                        tag = TrackedElement.ProfileMainElement.ProfileChangePasswordElement,
                        icon = MR.images.ic_lock,
                        description = null,
                        onClick = { onIntent(SettingsEvent.OnChangePassword) },
                    )

                    HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                    SettingsItem(
                        title = stringResource(MR.strings.profile_log_out),
                        tag = TrackedElement.ProfileMainElement.ProfileLogOutElement,
                        icon = MR.images.ic_logout,
                        description = null,
                        onClick = { onIntent(SettingsEvent.OnLogout) },
                    )

                    HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))
                }

                // The title and icon both take the theme's error colour. As the last row of the
                // card, it has no divider after it.
                SettingsItem(
                    title = stringResource(MR.strings.profile_delete_account),
                    titleColor = AppTheme.colors.error,
                    tag = TrackedElement.ProfileMainElement.ProfileDeleteAccountElement,
                    iconColor = AppTheme.colors.error,
                    icon = MR.images.ic_delete,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnDeleteAccount) },
                )
            }

            // The language and theme rows show the current value from state as their description,
            // resolved through languageNameResource and labelResource in composition. A change in
            // state.language or state.theme recomposes them.
            SettingsSection(title = stringResource(MR.strings.profile_section_app)) {
                SettingsItem(
                    title = stringResource(MR.strings.profile_language),
                    description = stringResource(languageNameResource(state.language)),
                    tag = TrackedElement.ProfileMainElement.ProfileChangeLanguageElement,
                    icon = MR.images.ic_language,
                    onClick = { onIntent(SettingsEvent.OnChangeLanguage) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_theme),
                    description = stringResource(state.theme.labelResource()),
                    tag = TrackedElement.ProfileMainElement.ProfileChangeAppearanceElement,
                    icon = MR.images.ic_theme,
                    onClick = { onIntent(SettingsEvent.OnChangeAppearance) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(R.string.chat_settings_title),
                    tag = TrackedElement.ProfileMainElement.ProfileChatSettingsElement,
                    icon = R.drawable.ic_online_search,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnChatSettings) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(R.string.plugin_info_title),
                    tag = TrackedElement.ProfileMainElement.ProfilePluginElement,
                    icon = R.drawable.ic_plugin,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnPlugin) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_feedback),
                    tag = TrackedElement.ProfileMainElement.ProfileFeedbackElement,
                    icon = MR.images.ic_feedback,
                    description = null,
                    onClick = { onIntent(SettingsEvent.OnFeedback) },
                )
            }

            // Every row here replaces the default chevron with an external-link icon.
            // UserProfileScreen maps no UiEvent for these four events, so none of them reaches its
            // navigation callbacks.
            SettingsSection(title = stringResource(MR.strings.profile_section_about)) {
                SettingsItem(
                    title = stringResource(MR.strings.profile_terms),
                    tag = TrackedElement.ProfileMainElement.ProfileTermsAndConditionsElement,
                    icon = MR.images.ic_document,
                    description = null,
                    trailingContent = MR.images.ic_external_link,
                    onClick = { onIntent(SettingsEvent.OnViewTermsAndConditions) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_privacy),
                    tag = TrackedElement.ProfileMainElement.ProfilePrivacyPolicyElement,
                    icon = MR.images.ic_document,
                    description = null,
                    trailingContent = MR.images.ic_external_link,
                    onClick = { onIntent(SettingsEvent.OnViewPrivacyPolicy) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                SettingsItem(
                    title = stringResource(MR.strings.profile_support),
                    tag = TrackedElement.ProfileMainElement.ProfileSupportElement,
                    icon = MR.images.ic_support,
                    description = null,
                    trailingContent = MR.images.ic_external_link,
                    onClick = { onIntent(SettingsEvent.OnSupport) },
                )

                HorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.medium))

                // The icon colour is a fixed literal instead of a theme colour, so it stays the
                // same in every theme.
                SettingsItem(
                    title = stringResource(MR.strings.profile_community),
                    tag = TrackedElement.ProfileMainElement.ProfileDiscordElement,
                    icon = MR.images.ic_community,
                    iconColor = Color(0xFF5865F2),
                    description = null,
                    trailingContent = MR.images.ic_external_link,
                    onClick = { onIntent(SettingsEvent.OnJoinDiscord) },
                )
            }
        }
    }
}

/**
 * As a ColumnScope extension, it emits the avatar, name and subtitle straight into the caller's
 * column, so they pick up its horizontal centering.
 */
@Composable
private fun ColumnScope.ProfileHeader(
    title: String?,
    subtitle: String?,
    avatarUrl: String?,
    onAvatarPicked: (ByteArray, String) -> Unit,
    onTap: () -> Unit,
) {
    // The scope is tied to this composition, so any read still running when the header leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()
    // The content resolver is captured during composition and later used on the IO dispatcher
    // inside the picker callback.
    val contentResolver = LocalContext.current.contentResolver
    // The system photo picker, one image; its bytes are read from the returned content URI.
    val pickerLauncher =
        rememberLauncherForActivityResult(PickVisualMedia()) { file ->
            if (file != null) {
                // The bytes are read on the IO dispatcher, launched in the composition's scope. If the header leaves
                // composition before reading finishes, the job is cancelled and onAvatarPicked
                // never fires. A null file means the picker was dismissed, and then no intent is
                // sent.
                scope.launch {
                    val bytes =
                        withContext(Dispatchers.IO) {
                            // The result is null in two cases. runCatching turns an exception from
                            // opening or reading into null, and openInputStream returning null
                            // also ends as null. use closes the stream after readBytes.
                            runCatching { contentResolver.openInputStream(file)?.use { it.readBytes() } }.getOrNull()
                        }
                    // A failed read sends nothing and shows nothing. On success, onAvatarPicked
                    // runs after withContext returns, back on the scope's dispatcher, with the
                    // content URI's string form as the path.
                    if (bytes != null) onAvatarPicked(bytes, file.toString())
                }
            }
        }

    // The flag is remembered without a key, but onLoading resets it to false whenever AsyncImage
    // starts a load. A new avatarUrl therefore fades in again from 0.
    var isImageLoaded by remember { mutableStateOf(false) }
    // The loaded image fades in over the placeholder icon
    val imageAlpha by animateFloatAsState(if (isImageLoaded) 1f else 0f)

    // The outer box is wider than the avatar by avatarOffset. With the avatar centred and the edit
    // button at BottomEnd, the button sits off the circle's lower-right edge.
    Box(modifier = Modifier.width(Dimens.avatarSize + Dimens.avatarOffset)) {
        Box(
            modifier =
                Modifier
                    .size(Dimens.avatarSize)
                    .clip(CircleShape)
                    .background(AppTheme.colors.surfaceVariant)
                    .appClickable {
                        // The intent is sent before the picker opens. OnOpenPhotoPicker still goes
                        // out if the user then dismisses the picker.
                        onTap()
                        pickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                    }.align(Alignment.Center)
                    .trackElement(TrackedElement.ProfileMainElement.ProfileAvatarElement),
            contentAlignment = Alignment.Center,
        ) {
            // The placeholder is always drawn first, underneath. AsyncImage covers it only as
            // imageAlpha rises, and nothing sets the flag true on a failed load, so a failed image
            // leaves the placeholder visible.
            Icon(
                painterResource(MR.images.ic_avatar_placeholder),
                null,
                Modifier.size(Dimens.iconSize),
                AppTheme.colors.onSurface,
            )

            // With a null avatarUrl, no image is requested and only the placeholder shows.
            if (avatarUrl != null) {
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().alpha(imageAlpha),
                    onLoading = { isImageLoaded = false },
                    onSuccess = { isImageLoaded = true },
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The edit button repeats the avatar's click action exactly: onTap first, then the
        // image-only picker.
        CircleButton(
            icon = MR.images.ic_edit,
            modifier = Modifier.align(Alignment.BottomEnd),
            iconSize = Dimens.iconSize,
            contentColor = AppTheme.colors.onSurface,
            containerColor = AppTheme.colors.surface,
            onClick = {
                onTap()
                pickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            },
        )
    }

    VerticalSpacer(Dimens.large)

    // A null title becomes an empty Text rather than removing it, so the spacers around it keep
    // the header's layout stable.
    Text(
        text = title ?: "",
        style = AppTheme.typography.headlineSmall,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().trackElement(TrackedElement.ProfileMainElement.ProfileNameElement),
    )

    VerticalSpacer(Dimens.extraSmall)

    // The subtitle was already resolved from state.subtitle with asString() by the caller. A null
    // subtitle is handled the same way as a null title.
    Text(
        text = subtitle ?: "",
        style = AppTheme.typography.bodyMedium,
        color = AppTheme.colors.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().trackElement(TrackedElement.ProfileMainElement.ProfileMemberSinceElement),
    )

    VerticalSpacer(Dimens.large)
}

/**
 * Emits a title, a small gap, a rounded surface card holding the rows, and a large gap. These are
 * siblings in the caller's column, not one wrapped group.
 */
@Composable
private fun ColumnScope.SettingsSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Text(
        text = title,
        style = AppTheme.typography.titleSmall,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.onSurface,
    )

    VerticalSpacer(Dimens.small)

    // clip comes before background, so the surface fill takes the rounded medium shape. The rows
    // inside are clipped to the same card outline.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.surface),
    ) {
        content()
    }

    VerticalSpacer(Dimens.large)
}

@Composable
private fun Toolbar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, carrying hazeEffect, comes before statusBarsPadding and the padding.
    // The blur therefore covers the whole bar, including the status-bar inset above the button.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(
                    horizontal = Dimens.medium,
                    vertical = Dimens.small,
                ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With Arrangement.End, the single close button sits at the trailing edge. It calls onBack
        // directly, without sending any SettingsEvent.
        OutlinedButtonToolbar(
            text = stringResource(MR.strings.profile_close),
            onClick = onBack,
            modifier = Modifier.trackElement(TrackedElement.ToolbarElement.ToolbarActionElement),
            borderColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onSurface,
        )
    }
}

/**
 * Lays out one row as leading icon, title, optional description and trailing icon. description
 * defaults to null and trailingContent to a chevron.
 */
@Composable
private fun SettingsItem(
    title: String,
    tag: TrackedElement,
    onClick: () -> Unit,
    icon: ImageResource,
    modifier: Modifier = Modifier,
    titleColor: Color = AppTheme.colors.onSurface,
    iconColor: Color = AppTheme.colors.onSurface,
    description: String? = null,
    trailingContent: ImageResource = MR.images.ic_chevron_right,
) {
    // clip and appClickable come before padding, so the click area covers the full padded row and
    // is confined to the rounded shape. trackElement sits last in the chain, inside the padding.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium)
                .appClickable(onClick)
                .padding(Dimens.medium)
                .trackElement(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is sized with the large spacing dimension, and the trailing icon uses the same
        // size.
        Icon(
            painterResource(icon),
            null,
            Modifier.size(Dimens.large),
            iconColor,
        )

        HorizontalSpacer(Dimens.small)

        // Row measures the unweighted children first, then gives the title whatever width is left.
        // A long description therefore keeps its width and squeezes the title, not the other way
        // round.
        Text(
            text = title,
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
            color = titleColor,
        )

        // With a null description, both the spacer and the Text are skipped, leaving a single
        // small spacer between the title and the trailing icon.
        if (description != null) {
            HorizontalSpacer(Dimens.small)

            Text(
                text = description,
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.onSurfaceVariant,
            )
        }

        HorizontalSpacer(Dimens.small)

        // The trailing icon always uses the outline colour, whatever iconColor the row was given.
        Icon(
            painterResource(trailingContent),
            null,
            Modifier.size(Dimens.large),
            AppTheme.colors.outline,
        )
    }
}

/**
 * The profile tab: each row's effect goes to the callback of its screen. Parameters are in the
 * order that ProfileRouteKt passes them.
 */
@Composable
fun UserProfileScreen(
    onNavigateToChangeName: () -> Unit,
    onNavigateToNotificationsSettings: () -> Unit,
    onNavigateToDeleteAccount: () -> Unit,
    onNavigateToChangeEmail: () -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToChangeLanguage: () -> Unit,
    onNavigateToChangeAppearance: () -> Unit,
    onNavigateToChatSettings: () -> Unit,
    onNavigateToSubscriptionSettings: () -> Unit,
    onNavigateToShowPluginInfo: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateToFeedback: () -> Unit = {},
    onBack: () -> Unit = {},
    viewModel: ProfileViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Updates
    // in the background are picked up on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, this runs when the screen enters composition and again only if a
    // different view model instance is passed. Ordinary recomposition does not repeat it.
    LaunchedEffect(viewModel) { viewModel.onIntent(SettingsEvent.OnViewAppeared) }
    // Each UiEvent branch calls exactly one navigation callback. onNavigateToFeedback and onBack
    // default to no-ops, so a caller that omits them gets a feedback effect and a close button
    // that do nothing.
    CollectEffects(viewModel) { effect ->
        when (effect) {
            is UiEvent.ShowChangeName -> onNavigateToChangeName()
            is UiEvent.ShowChangeEmail -> onNavigateToChangeEmail()
            is UiEvent.ShowChangePassword -> onNavigateToChangePassword()
            is UiEvent.ShowDeleteAccount -> onNavigateToDeleteAccount()
            is UiEvent.ShowSubscriptionSettings -> onNavigateToSubscriptionSettings()
            is UiEvent.ShowChatSettings -> onNavigateToChatSettings()
            is UiEvent.ShowNotificationsSettings -> onNavigateToNotificationsSettings()
            is UiEvent.ShowPluginInfo -> onNavigateToShowPluginInfo()
            is UiEvent.ShowChangeAppearance -> onNavigateToChangeAppearance()
            is UiEvent.ShowChangeLanguage -> onNavigateToChangeLanguage()
            is UiEvent.ShowFeedback -> onNavigateToFeedback()
        }
    }
    // The method reference sends every row's SettingsEvent to the view model. onClose is wired
    // straight to onBack, so closing skips the view model entirely.
    ProfileMainScreenUi(state = state, onIntent = viewModel::onIntent, onClose = onBack, modifier = modifier)
}
