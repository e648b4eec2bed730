/*
 * The history and search functions only choose what goes into a PagedList: section titles with
 * rows, or the welcome banner with recent chats or search results; the loading function draws a
 * plain column of placeholders instead. PagedList owns the scroll state and calls its load-more
 * callback whenever its last item is visible and the caller does not count the list as done. Each
 * row reports the tapped item through one of two callbacks, open or delete, and the subscribe card
 * appears only without a subscription.
 */
package app.chat.composables

import ai.elin.app.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.history.ChatHistoryItem
import app.paging.SearchHistoryState
import app.text.asString
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.ChatHistorySection
import buttons.PrimaryButton
import kotlinx.collections.immutable.ImmutableList
import shimmer.shimmerBrush

/*
 * The lists of the chat history screen that ChatHistoryContentBody switches between: the loading
 * placeholder, the day-grouped history and the search (welcome banner, recent chats, results).
 * Reaching the end of a list asks for its next page.
 */

internal fun getScrollIndex(scrollState: State<Int>): Int = scrollState.value

/**
 * Placeholder only: an optional 96dp card and six 48dp bars, each filled with a shimmer brush
 * 320dp wide.
 */
@Composable
internal fun showLoadingContentInternal(scrollIndex: Int, showShimmerCard: Boolean, modifier: Modifier = Modifier) {
    Column(modifier.padding(AppSpacing.medium)) {
        if (showShimmerCard) Box(Modifier.fillMaxWidth().height(96.dp).background(shimmerBrush(320.dp), RoundedCornerShape(16.dp)))
        repeat(6) {
            Box(Modifier.padding(top = AppSpacing.medium).fillMaxWidth().height(48.dp).background(shimmerBrush(320.dp), RoundedCornerShape(12.dp)))
        }
    }
}

/**
 * The day-grouped history: onAttachRequested is what PagedList calls for the next page, and
 * onClearRequested is what the subscribe card calls.
 */
@Composable
internal fun showChatHistoryContentInternal(
    chatHistory: SearchHistoryState<ChatHistorySection>,
    hasSubscription: Boolean,
    scrollIndex: Int,
    onItemAddConfirmed: (ChatHistoryItem) -> Unit,
    onItemRemoveRequested: (ChatHistoryItem) -> Unit,
    onAttachRequested: () -> Unit,
    onClearRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading counts as done, so no second page is asked for while one is in flight.
    PagedList(chatHistory.endReached || chatHistory.isLoading, chatHistory.isLoading, onAttachRequested, modifier) {
        chatHistory.items.forEach { section ->
            item { SectionTitle(section.title.asString()) }
            // Rows are keyed by id across all sections, and LazyColumn rejects a key used twice,
            // so an id must not appear in two sections.
            items(section.historyList, key = { it.id }) { ChatHistoryRow(it, onItemAddConfirmed, onItemRemoveRequested) }
        }
        // When shown, the card comes after every section, so PagedList treats it as the list's
        // end.
        if (!hasSubscription) item { SubscribeCard(onClearRequested) }
    }
}

@Composable
internal fun showSearchContentInternal(
    searchedHistory: SearchHistoryState<ChatHistoryItem>,
    recentSearchedHistory: ImmutableList<ChatHistoryItem>?,
    hasSubscription: Boolean,
    isShowWelcomeBanner: Boolean,
    scrollIndex: Int,
    onItemAddRequested: (ChatHistoryItem) -> Unit,
    onItemRemoveConfirmed: (ChatHistoryItem) -> Unit,
    onClearConfirmed: () -> Unit,
    onScrollRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While recent chats are shown no result page is asked for; otherwise paging stops at the last
    // page or while a page is loading.
    val done = recentSearchedHistory != null || searchedHistory.endReached || searchedHistory.isLoading
    PagedList(done, searchedHistory.isLoading, onScrollRequested, modifier) {
        if (isShowWelcomeBanner) {
            item { Text(stringResource(R.string.chat_history_welcome), Modifier.padding(AppSpacing.medium), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body) }
        }
        // A non-null list, even an empty one, replaces the results with the recent section.
        if (recentSearchedHistory != null) {
            item { SectionTitle(stringResource(R.string.recent_chats)) }
            items(recentSearchedHistory, key = { it.id }) { ChatHistoryRow(it, onItemAddRequested, onItemRemoveConfirmed) }
            if (!hasSubscription) item { SubscribeCard(onClearConfirmed) }
        } else {
            items(searchedHistory.items, key = { it.id }) { ChatHistoryRow(it, onItemAddRequested, onItemRemoveConfirmed) }
            // Shown only once loading ends with no results; during the load the spinner stands in
            // for it.
            if (searchedHistory.items.isEmpty() && !searchedHistory.isLoading) item { SectionTitle(stringResource(R.string.no_chats_found)) }
        }
    }
}

/** A list that asks for more once its last item shows, unless [endReached]. */
@Composable
private fun PagedList(endReached: Boolean, isLoading: Boolean, onLoadMore: () -> Unit, modifier: Modifier, content: LazyListScope.() -> Unit) {
    val listState = rememberLazyListState()
    // True when the last visible index is the final one, e.g. index 19 of 20 items; an empty list
    // compares null with -1, so it never counts as at the end.
    val atEnd by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
    // Keyed on both values: if a loaded page leaves the end still visible, endReached flipping
    // back to false reruns this and asks for the next page.
    LaunchedEffect(atEnd, endReached) { if (atEnd && !endReached) onLoadMore() }
    LazyColumn(modifier, state = listState) {
        content()
        // The spinner is itself an item, so while it shows it is the last one.
        if (isLoading) item { Box(Modifier.fillMaxWidth().padding(AppSpacing.medium), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
}

@Composable
private fun ChatHistoryRow(item: ChatHistoryItem, onOpen: (ChatHistoryItem) -> Unit, onDelete: (ChatHistoryItem) -> Unit) {
    // The whole row opens the item, and the test tags carry its id.
    Row(Modifier.fillMaxWidth().clickable { onOpen(item) }.padding(start = AppSpacing.medium).testTag("chat-${item.id}"), verticalAlignment = Alignment.CenterVertically) {
        // Unread titles are bold; null keeps the style's own weight.
        Text(item.title, Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body, fontWeight = if (item.read) null else FontWeight.Bold)
        // The delete button handles its own click, so tapping it does not also open the chat.
        IconButton({ onDelete(item) }, Modifier.testTag("delete-${item.id}")) {
            Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.delete_chat), tint = AppTheme.colors.textSecondary)
        }
    }
}

@Composable
private fun SubscribeCard(onSubscribe: () -> Unit) {
    // Takes the full width inside medium padding.
    PrimaryButton(stringResource(R.string.subscribe), onSubscribe, Modifier.fillMaxWidth().padding(AppSpacing.medium))
}
