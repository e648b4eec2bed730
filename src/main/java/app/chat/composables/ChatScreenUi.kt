/*
 * Renders the chat screen in Compose and connects it to ChatViewModel. ChatScreenUi collects the
 * view model's state and passes it down, sends every user action back as a ChatEvent through
 * onIntent, and collects one-off ChatEffects to launch the image picker, start voice input or run
 * the navigation callbacks. Content is stateless: it stacks the loading, error, empty or
 * message-list body under a toolbar and an input bar. Those two bars blur the list behind them
 * through a shared BlurState. Their measured pixel heights flow back into ChatList as spacers, so
 * messages can scroll fully clear of both bars.
 */
package app.chat.composables

import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.ui.chat.ChatLoading
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.smartlook.android.core.api.extension.smartlook
import blur.HazeStyle
import blur.HazeTint
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import ai.elin.app.android.R
import icons.AppIcons
import app.descriptors.AppStrings
import androidx.compose.ui.res.stringResource as resolveString
import app.text.asString
import blur.BlurState
import blur.rememberBlurState
import buttons.CircleButton
import buttons.PrimaryButton
import chat.ChatEffect
import app.chat2.ChatEvent
import app.chat2.ChatViewModel
import app.chat2.ChatViewState
import components.ChatInput
import components.MessageItem
import R.ReactionOverlay
import R.ChatLoading as TypingMessage
import layout.StateLayout
import app.ui.ChatMessages2
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import app.ui.UiError
import blur.blurOverlay
import blur.blurSource
import util.pxToDp
import permissions.MicrophonePermissionHandler as RecordAudioPermissionRequest
import reactions.SelectedMessage
import sheets.ChatBottomSheet
import spacer.VerticalSpacer
import speech.VoiceRecognizer
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import app.ui.toolbar.ElinToolbarText
import ui.tracking.TrackCurrentScreen
import widgets.IconView

/**
 * Stateful entry point: it owns the view model, the voice recognizer and the image picker, and
 * hands only state and an event callback to Content.
 */
@Composable
fun ChatScreenUi(
    chatArgs: ChatArgs,
    onCloseChat: () -> Unit,
    onOpenChatHistory: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChatViewModel = koinViewModel(parameters = { parametersOf(chatArgs) }),
) {
    val context = LocalContext.current
    // Each new ChatViewState recomposes the whole Content tree below.
    val messagesState by viewModel.state.collectAsState()

    // Screen tracking goes through the view model as an intent rather than being recorded here.
    TrackCurrentScreen { viewModel.onIntent(ChatEvent.TrackScreen) }
    // System back is consumed here and turned into an OnCloseChat intent, so the view model
    // decides what back does; onCloseChat itself only runs when a CloseChat effect arrives.
    BackHandler { viewModel.onIntent(ChatEvent.OnCloseChat) }

    // Keyed on Unit, so this runs once per time the screen enters composition. The elapsed whole
    // seconds are reported on dispose, e.g. entered at 10_000 and left at 70_000 gives "60".
    DisposableEffect(Unit) {
        val startedAt = System.currentTimeMillis()
        onDispose {
            // Integer division truncates, so 59_999 ms reports "59", not "60".
            viewModel.onIntent(ChatEvent.OnViewDisposed(((System.currentTimeMillis() - startedAt) / 1000).toString()))
        }
    }

    // GetContent hands back null when the user cancels the picker; that case sends nothing.
    // lastPathSegment can itself be null and is forwarded as is.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.onIntent(ChatEvent.OnImageSelected(uri.toString(), uri.lastPathSegment))
        }
    }
    // Remembered without keys, so one recognizer lives as long as this composition. Recognized
    // text arrives as OnTextChanged, as though it had been typed. The argument-free callback sends
    // OnVoiceInputClicked(false), and errors are forwarded as OnVoiceInputError.
    val voiceRecognizer = remember {
        VoiceRecognizer(
            context,
            { text -> viewModel.onIntent(ChatEvent.OnTextChanged(text)) },
            { viewModel.onIntent(ChatEvent.OnVoiceInputClicked(false)) },
            { error -> viewModel.onIntent(ChatEvent.OnVoiceInputError(error)) },
        )
    }
    // Listening that is still running when the chat leaves composition is stopped with it.
    DisposableEffect(voiceRecognizer) { onDispose { voiceRecognizer.release() } }

    // Effects are collected for as long as this view model stays the key; a different view model
    // cancels this collector and starts a new one.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    // The MIME filter limits the system picker to images; the result comes back
                    // through the picker callback above.
                    ChatEffect.PickImage -> picker.launch("image/*")
                    ChatEffect.StartVoiceInput -> voiceRecognizer.startListening()
                    ChatEffect.CloseChat -> onCloseChat()
                    ChatEffect.OpenChatHistory -> onOpenChatHistory()
                }
            }
        }
    }
    // Runs once per view model and reports the current RECORD_AUDIO grant. The permission request
    // in Content later reports its result with the same event, so the view model sees a single
    // signal for both paths.
    LaunchedEffect(viewModel) {
        val granted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO,
        ) == PackageManager.PERMISSION_GRANTED
        viewModel.onIntent(ChatEvent.OnVoicePermissionChecked(granted))
    }

    // Content takes plain state and a callback, which lets ChatPreview render it without a view
    // model.
    Content(
        state = messagesState,
        onEvent = viewModel::onIntent,
        modifier = modifier,
    )
}

/**
 * Any interaction in this preview is dropped by the empty event callback.
 */
@Composable
private fun ChatPreview(state: ChatViewState) {
    Content(state = state, onEvent = { }, modifier = Modifier.fillMaxSize())
}

/**
 * Draws everything from state; local state holds only the measured bar heights and the blur link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Content(
    state: ChatViewState,
    onEvent: (ChatEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both heights stay 0 until the first layout pass reports them, so the list's spacers have no
    // height on the first frame.
    var toolbarHeightPx by remember { mutableIntStateOf(0) }
    var bottomBarHeightPx by remember { mutableIntStateOf(0) }
    // One BlurState is shared: the list registers as the blur source, and the toolbar and input
    // bar render as overlays of it.
    val blurState = rememberBlurState(true)

    // The sheet's buttons only send events; it goes away once the view model clears
    // showBottomSheet.
    if (state.showBottomSheet) {
        ChatBottomSheet(
            onConfirm = { onEvent(ChatEvent.OnBottomSheetConfirm) },
            onDismiss = { onEvent(ChatEvent.OnBottomSheetDismiss) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }

    // imePadding shrinks the whole box when the keyboard opens, which keeps the bottom-aligned
    // input bar above it.
    Box(modifier = modifier.fillMaxSize().imePadding()) {
        // isEmpty holds only with no loading, no error, no messages and no pending response, so a
        // typing indicator on its own still shows the list instead of the empty screen.
        StateLayout(
            isLoading = state.isLoading,
            error = state.error,
            isEmpty = !state.isLoading && state.error == null && state.chatMessages.isEmpty() && state.responseLoading == null,
            loadingContent = { LoadingState() },
            errorContent = { error -> ErrorState(error = error, onRetry = { onEvent(ChatEvent.OnRetry) }) },
            emptyContent = { EmptyChat() },
        ) {
            // The measured bar heights are passed in so the list can pad its ends and offset the
            // scroll button.
            ChatList(
                messages = state.chatMessages.toImmutableList(),
                blurState = blurState,
                toolbarHeightPx = toolbarHeightPx,
                bottomBarHeightPx = bottomBarHeightPx,
                loading = state.responseLoading,
                onEvent = onEvent,
            )
        }

        // Marked sensitive for the Smartlook session recorder. Its height is written back into
        // toolbarHeightPx on every layout, which resizes the list's top spacer.
        Toolbar(
            title = state.chatTitle,
            subtitle = state.chatDate.asString(),
            onNewChat = { onEvent(ChatEvent.OnNewChatClick) },
            onMenu = { onEvent(ChatEvent.OnOpenHistory) },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .smartlook(isSensitive = true)
                .then(
                    Modifier.blurOverlay(
                        blurState,
                        HazeStyle(
                            ElinTheme.colors.background,
                            HazeTint(ElinTheme.colors.background.copy(alpha = 0.5f)),
                            ElinSpacing.medium,
                            0f,
                        ),
                    ),
                )
                .onGloballyPositioned { coordinates -> toolbarHeightPx = coordinates.size.height },
        )

        // Uses the same blur style as the toolbar; its measured height drives the list's bottom
        // spacer and the scroll-to-bottom button's offset.
        ChatInput(
            state,
            onEvent,
            Modifier
                .align(Alignment.BottomCenter)
                .then(
                    Modifier.blurOverlay(
                        blurState,
                        HazeStyle(
                            ElinTheme.colors.background,
                            HazeTint(ElinTheme.colors.background.copy(alpha = 0.5f)),
                            ElinSpacing.medium,
                            0f,
                        ),
                    ),
                )
                .onGloballyPositioned { coordinates -> bottomBarHeightPx = coordinates.size.height },
        )

        // Shown for as long as the state flag is set; the grant result is sent with the same event
        // as the initial check.
        if (state.showPermissionRequest) {
            RecordAudioPermissionRequest { granted -> onEvent(ChatEvent.OnVoicePermissionChecked(granted)) }
        }
    }
}

/**
 * Reversed list of message groups, with a scroll-to-bottom button and a long-press reaction
 * overlay stacked above it.
 */
@Composable
private fun ChatList(
    messages: ImmutableList<ChatMessages2>,
    blurState: BlurState,
    toolbarHeightPx: Int,
    bottomBarHeightPx: Int,
    loading: ChatLoading?,
    onEvent: (ChatEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the index changes, not on every scrolled pixel.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }

    // Track selected message for reaction overlay
    var selectedMessage by remember { mutableStateOf<SelectedMessage?>(null) }

    // Clears the local selection, which starts the overlay fade-out, and notifies the view model.
    val hideReactions = {
        coroutineScope.launch { selectedMessage = null }
        onEvent(ChatEvent.OnReactionHided)
    }
    // Read once here and handed to every MessageItem.
    val hapticFeedback = LocalHapticFeedback.current

    Box(modifier = modifier.fillMaxSize()) {
        // With reverseLayout, index 0 sits at the bottom, so items are declared from bottom to
        // top.
        LazyColumn(
            modifier = Modifier.blurSource(blurState, ElinTheme.colors.background),
            state = listState,
            contentPadding = PaddingValues(horizontal = ElinTheme.dimensions.horizontalPadding),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(ElinSpacing.medium),
        ) {
            // Index 0 is the bottom spacer, matching the input bar's height, so the newest message
            // can rest just above the bar.
            item { Spacer(Modifier.height(pxToDp(bottomBarHeightPx))) }

            // The typing indicator sits between the bottom spacer and the newest message.
            if (loading != null) {
                item { TypingMessage(loading) }
            }

            // The layout is reversed, so the newest message has to come first
            items(messages.reversed(), key = { chatItem -> chatItemKey(chatItem) }) { chatItem ->
                MessageItem(
                    message = chatItem,
                    onEvent = onEvent,
                    hapticFeedback = hapticFeedback,
                    onHold = { selected -> selectedMessage = selected },
                )
            }

            // The last index is drawn at the top; its height matches the toolbar so the oldest
            // message can scroll out from under it.
            item { Spacer(Modifier.height(pxToDp(toolbarHeightPx))) }
        }

        // Index 0 is the spacer, so the button shows only after that spacer has fully scrolled
        // away. With firstVisibleItemIndex 0 it stays hidden; at 3 it shows.
        AnimatedVisibility(
            visible = firstVisibleItemIndex > 0,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = pxToDp(bottomBarHeightPx) + ElinSpacing.extraSmall),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircleButton(
                icon = AppIcons.arrowDown,
                onClick = { coroutineScope.launch { listState.animateScrollToItem(0) } },
                modifier = Modifier.border(ElinSpacing.border, ElinTheme.colors.surface, CircleShape),
            )
        }

        // zIndex 1 draws the overlay above the list and the scroll button inside this box; it
        // fades in and out over 300 ms.
        AnimatedVisibility(
            visible = selectedMessage != null,
            modifier = Modifier.zIndex(1f),
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300)),
        ) {
            // selectedMessage is already null while the 300 ms fade-out runs, so the fallbacks of
            // null, 0f and 0 keep the overlay drawable until it disappears. The copy action does
            // nothing once the selection is cleared.
            ReactionOverlay(
                selectedMessage?.message,
                selectedMessage?.positionY ?: 0f,
                selectedMessage?.height ?: 0,
                { hideReactions() },
                { selectedMessage?.message?.let { onEvent(ChatEvent.OnReactionCopyClicked(it)) } },
                { selectedReaction ->
                    val message = selectedMessage?.message
                    // A reaction is sent only for a message that has a bubble; the overlay is
                    // hidden either way.
                    if (message != null && message.messages.isNotEmpty()) {
                        onEvent(ChatEvent.OnReactionSelected(selectedReaction, message))
                    }
                    hideReactions()
                },
            )
        }
    }
}

// Key from the first message's order (or the item's hash), stable across recompositions
fun chatItemKey(chatItem: ChatMessages2): Any = when (chatItem) {
    is UserMessages -> "user-${chatItem.messages.firstOrNull()?.order ?: System.identityHashCode(chatItem)}"
    is ElinMessages -> "elin-${chatItem.messages.firstOrNull()?.order ?: System.identityHashCode(chatItem)}"
}

/**
 * Centered illustration and text, shown when StateLayout reports an empty chat.
 */
@Composable
private fun EmptyChat(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconView(Modifier.size(ElinSpacing.illustrationSize))
        Text(
            text = resolveString(AppStrings.emptyChat),
            modifier = Modifier.padding(ElinSpacing.large),
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.body,
        )
    }
}

/**
 * The two weighted spacers split the free height evenly, which centers the icon and texts; the
 * retry button stays at the bottom above the navigation bar padding.
 */
@Composable
fun ErrorState(error: UiError, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ElinTheme.dimensions.horizontalPadding)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pairs with the weighted spacer below the message text; removing either one moves the
        // text block off center.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(ElinSpacing.iconSize),
            tint = ElinTheme.colors.error,
        )
        VerticalSpacer(ElinSpacing.medium)
        Text(
            text = error.title.asString(),
            modifier = Modifier.fillMaxWidth(),
            color = ElinTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.title,
        )
        VerticalSpacer(ElinSpacing.small)
        // A null message becomes an empty string, so the text still takes its place and the layout
        // does not shift.
        Text(
            text = error.message?.asString().orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = ElinTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.bodySmall,
        )
        Spacer(Modifier.weight(1f))
        VerticalSpacer(ElinSpacing.medium)
        // Retry only reports OnRetry; what reloads depends on the view model.
        PrimaryButton(resolveString(AppStrings.tryAgain), onRetry, Modifier.fillMaxWidth())
        VerticalSpacer(ElinSpacing.large)
    }
}

/**
 * Same centered layout as EmptyChat, but with the loading text in the primary text color.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconView(Modifier.size(ElinSpacing.illustrationSize))
        Text(
            text = resolveString(AppStrings.loading),
            modifier = Modifier.padding(ElinSpacing.large),
            color = ElinTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.body,
        )
    }
}

/**
 * A new-chat button on the left and a menu button on the right, with the date and title centered
 * between them.
 */
@Composable
private fun Toolbar(
    title: String,
    subtitle: String,
    onNewChat: () -> Unit,
    onMenu: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = ElinSpacing.small, vertical = ElinSpacing.extraSmall),
    ) {
        // Without an alignment it takes the Box default of top start.
        CircleButton(icon = AppIcons.newChat, onClick = onNewChat)
        // The extraLarge horizontal padding keeps long titles from running under either button.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = ElinSpacing.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Locale.ROOT makes the uppercase result the same on every device, whatever the user's
            // locale.
            ElinToolbarText(
                text = subtitle.uppercase(Locale.ROOT),
                color = ElinTheme.colors.textSecondary,
                style = ElinTheme.typography.caption,
            )
            ElinToolbarText(
                text = title,
                color = ElinTheme.colors.textPrimary,
                style = ElinTheme.typography.subtitle,
            )
        }
        // Only this button overrides contentColor; the new-chat button keeps CircleButton's
        // default.
        CircleButton(
            icon = AppIcons.menu,
            onClick = onMenu,
            modifier = Modifier.align(Alignment.CenterEnd),
            contentColor = ElinTheme.colors.textPrimary,
        )
    }
}
