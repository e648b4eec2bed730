/*
 * Renders the chat history screen from the view model's state and sends every tap back to it as a
 * ChatHistoryAction, so the screen itself holds no chat logic. It collects the state, reports the
 * screen for tracking, and once per view model sends OnViewAppeared. It then turns each one-shot
 * ChatHistoryEvent into the caller's onClose or onOpenChat. The toolbar switches between a search
 * field and the title by isSearchMode. ChatHistoryContentBody draws the lists, and the delete
 * dialog stays up while state.chatToDelete is set.
 */
package app.chat.composables

import ai.elin.app.android.R
import ai.elin.app.feature.ui.chat.ChatArgs
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.chat.history2.ChatHistoryAction
import app.chat.history2.ChatHistoryEvent
import app.chat.history2.ChatHistoryViewModel
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.ElinTextButton
import icons.AppIcons
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen

/** The chat history screen: its toolbar with search, the lists, and the delete sheet. */
object ChatHistoryScreenUi {
    /**
     * The view model defaults to the one Koin provides, so a caller or test can pass its own
     * instance instead.
     */
    @Composable
    fun showChatHistoryScreen(
        onOpenChat: (ChatArgs) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: ChatHistoryViewModel = koinViewModel(),
    ) {
        val state by viewModel.state.collectAsState()
        TrackCurrentScreen { viewModel.onIntent(ChatHistoryAction.OnTrackScreen) }
        // Keyed on the view model, so this runs once per instance and restarts with OnViewAppeared
        // if a different instance is passed. collect suspends for as long as the screen is
        // composed, so OnViewAppeared has to be sent before it.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(ChatHistoryAction.OnViewAppeared)
            viewModel.effects.collect { effect ->
                when (effect) {
                    ChatHistoryEvent.NavigateBack -> onClose()
                    is ChatHistoryEvent.OpenChat -> onOpenChat(effect.args)
                }
            }
        }
        // Remembered here so the body's scroll position survives recomposition; it starts at 0.
        val scrollState = remember { mutableIntStateOf(0) }
        Column(modifier.statusBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(AppSpacing.small), verticalAlignment = Alignment.CenterVertically) {
                CircleButton(AppIcons.backArrowPainter(), { viewModel.onIntent(ChatHistoryAction.OnBackClick) })
                // The field shows state.searchText, so each keystroke goes through
                // OnSearchTextChange before it appears in the field.
                if (state.isSearchMode) {
                    OutlinedTextField(
                        value = state.searchText,
                        onValueChange = { viewModel.onIntent(ChatHistoryAction.OnSearchTextChange(it)) },
                        modifier = Modifier.weight(1f).testTag("search"),
                        placeholder = { Text(stringResource(R.string.search_chats)) },
                        singleLine = true,
                    )
                    ElinTextButton(stringResource(R.string.cancel), { viewModel.onIntent(ChatHistoryAction.OnSearchCancel) })
                } else {
                    Text(
                        stringResource(R.string.chat_history_title),
                        Modifier.weight(1f).padding(horizontal = AppSpacing.medium),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.title,
                    )
                    ElinTextButton(stringResource(R.string.search_chats), { viewModel.onIntent(ChatHistoryAction.OnSearchClick) })
                    CircleButton(AppIcons.newChat, { viewModel.onIntent(ChatHistoryAction.OnNewChat) })
                }
            }
            // The body shows its loading look while either the history or a search is loading.
            ChatHistoryContentBody(state, scrollState, viewModel::onIntent)
                .renderBody(state.isChatHistoryLoading || state.isSearchLoading)
        }
        // The dialog's controls are disabled while isChatDeleteLoading is true, so a confirm can't
        // be sent again while a delete is running.
        if (state.chatToDelete != null) {
            ChatDeleteModalDialog(
                onConfirm = { viewModel.onIntent(ChatHistoryAction.OnDeleteConfirmed) },
                onDismiss = { viewModel.onIntent(ChatHistoryAction.OnDeleteCanceled) },
                isEnabled = !state.isChatDeleteLoading,
            )
        }
    }
}
