/*
 * Drives the chat history screen: handleEvent maps each ChatHistoryAction to state updates, use
 * case calls, tracked clicks or one-shot effects such as navigation. History loads page by page
 * through fetchHistory and updateHistory, which drop the chat whose id matches the id from
 * getChatSessionIdUseCase, sort by timestamp and group by date title. Typed text passes through a
 * debounced StateFlow into searchChats, which pages results into searchedHistory and mirrors them
 * into searchHistoryData. A confirmed delete calls deleteChatUseCase and, on success, removes the
 * chat from the recent, history and search lists in state.
 */
package app.chat.history2

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ClickEvent.Paywall.Open.OpenFrom
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.network.rest.dto.response.PagingMetadata
import ai.elin.app.network.rest.dto.response.PagingResponse
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.billing.usecase.ShowPaywallUseCase
import app.chat.LoadLastSessionUseCase
import app.chat.LoadPageUseCase
import app.chat.LoadPersistedSessionUseCase
import app.chat.LoadSessionUseCase
import app.chat.SearchChatsUseCase
import app.chat.SetChatPersistedUseCase
import app.chat.SyncChatsUseCase
import app.chat.UpdateChatUseCase
import app.chat.history.ChatHistoryItem
import app.date.DateGroups
import app.error.ErrorDialogMapper
import tracking.FacebookEvent
import app.ui.BaseViewModel
import app.paging.SearchHistoryState
import app.descriptors.StringResources
import result.ApiError
import result.Result
import result.getOrNull
import app.session.ObserveUserUseCase
import app.text.UiText
import app.text.toUiText
import app.toast.ShowToastUseCase
import app.ui.ChatHistorySection
import co.touchlab.kermit.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State starts from ChatHistoryState() defaults, and every later change goes through update with
 * one of the companion's copy helpers.
 */
class ChatHistoryViewModel(
    private val deleteChatUseCase: LoadSessionUseCase,
    private val getChatHistoryBannerSeenUseCase: LoadLastSessionUseCase,
    private val getChatHistoryUseCase: LoadPageUseCase,
    private val getRecentChatHistoryUseCase: SyncChatsUseCase,
    private val getChatSessionIdUseCase: LoadPersistedSessionUseCase,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val saveRecentChatUseCase: UpdateChatUseCase,
    private val searchChatHistoryUseCase: SearchChatsUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val updateChatHistoryBannerShownUseCase: SetChatPersistedUseCase
) : BaseViewModel<ChatHistoryState, ChatHistoryAction>(
    initialState = ChatHistoryState()
) {
    /**
     * Tagged logger, used only to report a toast that could not be shown.
     */
    private val logger = Logger.withTag(TAG)
    /**
     * Holds the raw text field value, so each keystroke replaces the value and the debounce in
     * observeSearchQuery sees only the latest one.
     */
    private val searchQueryFlow = MutableStateFlow("")
    /**
     * The running search collector, kept so observeSearchQuery can skip a second launch and
     * checkSubscription can cancel and restart it.
     */
    private var searchJob: Job? = null

    /**
     * Metadata of the last page handled by updateHistory; removeChatLocally reuses it to rebuild
     * the list without a reload, and it stays null until a page arrives.
     */
    private var pagingMetadata: PagingMetadata? = null
    /**
     * Holds the id returned by getChatSessionIdUseCase, not typed text; every list filter drops
     * the chat with this id.
     */
    private var searchQuery: String? = null

    // Region: Observers

    private fun observeSubscription() {
        // Each emitted value replaces hasSubscription, which loadRecentChats reads to pick the
        // free-user cap.
        execute(observeUserSubscriptionUseCase) {
            onSuccess { hasSubscription ->
                update { withProState(hasSubscription) }
            }
        }
    }

    fun observeSearchQuery() {
        // One collector for the view model's life, however often the screen appears.
        if (searchJob?.isActive == true) return
        // Query pipeline: a query is searched only after 500 ms without a change, and trimming
        // before distinctUntilChanged makes "abc" and "abc " a single search that resets
        // pagination.
        searchJob = viewModelScope.launch {
            searchQueryFlow
                .debounce(SEARCH_DEBOUNCE_MILLIS)
                .map { it.trim() }
                .distinctUntilChanged()
                .collect { query ->
                    searchChats(query, true)
                }
        }
    }

    fun observeEvents() {
        // Records the back click before the navigation effect is emitted.
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.Back)
        viewModelScope.launch { effects.emit(ChatHistoryEvent.NavigateBack) }
    }

    // Region: UI Actions

    suspend fun openChat(chatHistoryItem: ChatHistoryItem) {
        // The item goes to saveRecentChatUseCase before the OpenChat effect carrying its id is
        // emitted.
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.OpenChat)
        saveRecentChatUseCase(chatHistoryItem)
        effects.emit(ChatHistoryEvent.OpenChat(ChatArgs(sessionId = chatHistoryItem.id)))
    }

    /**
     * Resets the search text and reloads recent chats, then records a ClearSearch click.
     */
    suspend fun refreshHistory() {
        loadHistory()
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.ClearSearch)
    }

    fun onNewChatClicked() {
        // Drops the chat picked for deletion and records a DeleteCancel click.
        update { withNoSelectedChatHistoryItem() }
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.DeleteCancel)
    }

    fun onChatItemClicked(selectedChatHistoryItem: ChatHistoryItem) {
        // Only marks the chat as pending deletion; nothing is removed until OnDeleteConfirmed
        // reaches deleteSelectedChatHistoryItem.
        update { withSelectedChatHistoryItem(selectedChatHistoryItem) }
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.DeleteChat)
    }

    suspend fun deleteSelectedChatHistoryItem() {
        // With no chat picked, returns at once, so no loading flag is set and no click is tracked.
        val selectedItem = currentState.chatToDelete ?: return
        update { startDeletingChatHistoryItem() }
        // The selected id is handed to deleteChatUseCase; local lists change only on success, and
        // a failure shows its resolved error title as a toast.
        val result = deleteChatUseCase(selectedItem.id)
        if (result is Result.Success) {
            removeChatLocally(selectedItem)
        }
        if (result is Result.Failure) {
            showErrorToast(ErrorDialogMapper.resolveErrorTitle(result.error))
        }
        // Runs for either outcome, clearing the loading flag and the selection together.
        update { stopDeletingChatHistoryItem() }
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.DeleteConfirm)
    }

    /**
     * Removes one chat by id from the recent list, the paged history and the search results,
     * writing back only lists where something was actually removed.
     */
    fun removeChatLocally(selectedChatHistoryItem: ChatHistoryItem) {
        val recent = currentState.recentSearchedHistory
            .orEmpty()
            .toMutableList()
        val chatHistory = currentState.chatHistoryData.toMutableList()
        val searchHistory = currentState.searchHistoryData.toMutableList()

        if (recent.removeAll { it.id == selectedChatHistoryItem.id }) {
            update {
                withRecentSearchedHistory(recent)
            }
        }

        if (chatHistory.removeAll { it.id == selectedChatHistoryItem.id }) {
            // When no page has loaded yet this returns from the whole method, so the search-list
            // removal below is skipped too.
            val metadata = pagingMetadata ?: return
            // clean = true makes updateHistory take the trimmed list as is instead of appending
            // it, and the kept metadata leaves nextPage unchanged.
            updateHistory(
                result =
                    PagingResponse(
                        items = chatHistory.toImmutableList(),
                        metadata = metadata
                    ),
                clean = true
            )
        }

        if (searchHistory.removeAll { it.id == selectedChatHistoryItem.id }) {
            updateSearchHistoryState {
                copy(items = searchHistory.toImmutableList())
            }
        }
    }

    /**
     * Leaves search mode with an empty text and records a SearchCancel click.
     */
    fun onSearchOpened() {
        update { clearSearchText() }
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.SearchCancel)
    }

    fun checkSubscription() {
        // Clearing the query and cancelling first is needed because observeSearchQuery does
        // nothing while the old job is active; the new collector then starts from "", which after
        // the debounce reaches searchChats as a blank query and reloads recent chats.
        searchQueryFlow.value = ""
        searchJob?.cancel()
        observeSearchQuery()
        viewModelScope.launch {
            val result = getChatHistoryBannerSeenUseCase()
            // A failed or null result counts as not seen, so the welcome banner is shown.
            val bannerShown = result.getOrNull() == true
            // Enters search mode with an empty searched history before recent chats are loaded.
            update { updateChatHistoryBannerStatus(bannerShown) }

            loadRecentChats()
            trackEventUseCase.trackClick(ClickEvent.ChatHistory.SearchClick)
        }
    }

    fun onQueryChanged(query: String) {
        // The state text updates at once for the text field, while the search itself waits for the
        // debounced flow.
        update { withSearchText(query) }
        searchQueryFlow.value = query
    }

    suspend fun openPaywall() {
        // Opens the paywall with CHAT_HISTORY as its origin, then records the subscribe click.
        showPaywallUseCase(true, OpenFrom.CHAT_HISTORY)
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.Subscribe)
    }

    fun onNewChatRequested() {
        // Records the click and a NewChat event, then emits OpenChat with default ChatArgs and no
        // session id.
        trackEventUseCase.trackClick(ClickEvent.ChatHistory.NewChat)
        logFacebookEventUseCase.trackEvent(FacebookEvent.NewChat)
        viewModelScope.launch {
            effects.emit(ChatHistoryEvent.OpenChat(ChatArgs()))
        }
    }

    fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.CHAT_HISTORY)
    }

    /**
     * Order on first appearance: start watching the subscription, request the next history page
     * without clearing, then start the search collector.
     */
    private suspend fun loadInitialState() {
        observeSubscription()
        fetchHistory(false)
        observeSearchQuery()
    }

    suspend fun searchCurrentQuery() {
        // Continues the current search without resetting, so the next stored page is appended; the
        // text is used untrimmed here.
        searchChats(currentState.searchText, false)
    }

    suspend fun searchChats(
        query: String,
        resetPagination: Boolean
    ) {
        // A blank query clears the search text and shows recent chats instead of results.
        if (query.isBlank()) {
            loadHistory()
            return
        }

        // Queries shorter than three characters are ignored: "ab" changes nothing, "abc" searches.
        if (query.length < MIN_SEARCH_LENGTH) return

        // A new query clears earlier results and sets nextPage back to 1 before the request.
        if (resetPagination) {
            update { startSearchLoading() }
            updateSearchHistoryState { emptyHistoryState() }
        }

        // Recent chats and the welcome banner are hidden once a real search runs.
        update { hideRecentSearches() }

        // Without a next page only the banner flag is stored
        val page = currentState.searchedHistory.nextPage
        if (page != null) {
            updateSearchHistoryState { withLoadingState() }

            val searchResult =
                searchChatHistoryUseCase(
                    SearchChatsUseCase.Args(query, page)
                )

            // On success the page is appended; on failure an error dialog is stored and earlier
            // items stay.
            if (searchResult is Result.Success) {
                val result = searchResult.data
                updateSearchHistoryState { applySearchPage(result) }
            }
            if (searchResult is Result.Failure) {
                val error = searchResult.error
                updateSearchHistoryState { applySearchError(error) }
            }
            update { stopSearchLoading() }
        }
        // Reached after every search longer than the minimum, whether or not a page was requested.
        updateChatHistoryBannerShownUseCase(true)
    }

    private fun SearchHistoryState<ChatHistoryItem>.applySearchPage(
        result: PagingResponse<ChatHistoryItem>
    ): SearchHistoryState<ChatHistoryItem> {
        // The chat of the current session is not listed
        val pageItems = result.items.filterNot { it.id == searchQuery }.toImmutableList()
        // Example: a page of 20 server items with currentPage 2 gives nextPage 3, and a page of 7
        // items ends paging with nextPage null.
        val currentPage = result.metadata.currentPage
        // The check counts the page as the server sent it, before the current session's chat is
        // filtered out. Otherwise a currentPage of 2 gives nextPage 3.
        val endReached = result.items.size < PAGE_SIZE
        return copy(
            nextPage = if (!endReached) currentPage + 1 else null,
            endReached = endReached,
            items = (items + pageItems).toImmutableList(),
            error = null,
            isLoading = false
        )
    }

    /**
     * Keeps the items already loaded and stores an error dialog whose title comes from the same
     * error.
     */
    private fun SearchHistoryState<ChatHistoryItem>.applySearchError(error: ApiError) =
        copy(
            error = ErrorDialogMapper.toErrorDialog(error, ErrorDialogMapper.resolveErrorTitle(error)),
            isLoading = false
        )

    suspend fun loadHistory() {
        // Clears the stored search text only; isSearchMode is left as it is.
        update { withSearchText("") }
        loadRecentChats()
    }

    suspend fun loadRecentChats() {
        // Free users see at most five recent chats; for subscribers takeIf yields null, so the cap
        // becomes Int.MAX_VALUE.
        val recentChats =
            getRecentChatHistoryUseCase()
                .filterNot { it.id == searchQuery }
                .take(FREE_USER_HISTORY_ITEM_LIMIT.takeIf { !currentState.hasSubscription } ?: Int.MAX_VALUE)
                .toImmutableList()

        update { withRecentSearchedHistory(recentChats) }
    }

    /**
     * With clean, the history resets to an empty state whose nextPage is 1, so the request starts
     * again from the first page.
     */
    suspend fun fetchHistory(clean: Boolean) {
        if (clean) {
            update { resetChatHistory() }
        }

        // A null nextPage means the end was reached, and the call then does nothing else.
        val page = currentState.chatHistory.nextPage ?: return
        update { copy(chatHistory = currentState.chatHistory.copy(isLoading = true)) }

        // Success is merged by updateHistory; failure keeps the loaded items and stores an error
        // dialog titled with the close string.
        val result = getChatHistoryUseCase(LoadPageUseCase.Args(page))
        if (result is Result.Success) {
            updateHistory(result.data, clean)
        }
        if (result is Result.Failure) {
            val error = result.error
            update {
                copy(
                    chatHistory =
                        currentState.chatHistory.copy(
                            error = ErrorDialogMapper.toErrorDialog(error, StringResources.close.toUiText()),
                            isLoading = false
                        )
                )
            }
        }
        // Clears the screen-level loading flag for either result.
        update { stopIsLoading() }
    }

    fun updateHistory(
        result: PagingResponse<ChatHistoryItem>,
        clean: Boolean
    ) {
        // The work runs in a launched coroutine, so the new history may land after this function
        // returns and after the caller's next update.
        viewModelScope.launch {
            // The session id is refreshed on every page, so the filter below always uses the
            // latest value.
            searchQuery = getChatSessionIdUseCase().getOrNull()
            val incoming =
                if (clean) {
                    result.items
                } else {
                    // Without clean, the page is appended to the flat list already held, then the
                    // whole list is filtered, sorted and regrouped.
                    currentState.chatHistoryData + result.items
                }
            pagingMetadata = result.metadata
            val chatHistory =
                incoming
                    .filterNot { it.id == searchQuery }
                    .sortedByDescending { it.timestamp }
            val groupedChatHistory = groupByDate(chatHistory)

            update {
                val metadata = result.metadata
                copy(
                    chatHistory =
                        currentState.chatHistory.copy(
                            nextPage = metadata.nextPage,
                            endReached = metadata.currentPage == metadata.totalPages || metadata.nextPage == null,
                            items = groupedChatHistory.toImmutableList(),
                            error = null,
                            isLoading = false
                        ),
                    chatHistoryData = chatHistory.toImmutableList()
                )
            }
        }
    }

    fun updateSearchHistoryState(
        transform: SearchHistoryState<ChatHistoryItem>.() -> SearchHistoryState<ChatHistoryItem>
    ) {
        // The transform runs on the search state as read now, and the result replaces both
        // searchedHistory and the flat searchHistoryData.
        val updatedSearchState = currentState.searchedHistory.transform()
        update { applySearchHistoryState(updatedSearchState) }
    }

    // Region: MVI Lifecycle

    override suspend fun handleEvent(intent: ChatHistoryAction) {
        // Each action maps to exactly one handler; suspend handlers finish before handleEvent
        // returns.
        when (intent) {
            is ChatHistoryAction.OnChatHistoryItem -> openChat(intent.chatHistoryItem)
            ChatHistoryAction.OnLoadNewHistoryPage -> fetchHistoryForAccount()
            ChatHistoryAction.OnLoadNewSearchHistoryPage -> searchCurrentQuery()
            is ChatHistoryAction.OnSearchTextChange -> onQueryChanged(intent.text)
            ChatHistoryAction.OnTrackScreen -> trackScreenView()
            ChatHistoryAction.OnViewAppeared -> loadInitialState()
            ChatHistoryAction.OnBackClick -> observeEvents()
            ChatHistoryAction.OnDeleteCanceled -> onNewChatClicked()
            ChatHistoryAction.OnDeleteConfirmed -> deleteSelectedChatHistoryItem()
            is ChatHistoryAction.OnDeleteChat -> onChatItemClicked(intent.chatHistoryItem)
            ChatHistoryAction.OnClearSearch -> refreshHistory()
            ChatHistoryAction.OnSearchClick -> checkSubscription()
            ChatHistoryAction.OnSearchCancel -> onSearchOpened()
            ChatHistoryAction.OnNewChat -> onNewChatRequested()
            ChatHistoryAction.OnSubscribe -> openPaywall()
        }
    }

    suspend fun fetchHistoryForAccount() {
        // Appends the next history page without clearing what is already loaded.
        fetchHistory(false)
    }

    // Region: Logic / Mapping

    fun groupByDate(items: List<ChatHistoryItem>): List<ChatHistorySection> =
        items
            .groupBy { DateGroups.titleFor(it.timestamp) }
            .map { (title, groupItems) ->
                ChatHistorySection(
                    title = title,
                    historyList = groupItems.toImmutableList()
                )
            }

    private suspend fun showErrorToast(message: UiText) {
        // A toast that cannot be shown is only logged; nothing is rethrown.
        val result = showToastUseCase.show(ShowToastUseCase.Args(message))
        if (result is Result.Failure) {
            logger.e(result.error) { "Error showing toast" }
        }
    }

    private companion object {
        /**
         * Cap on recent chats for users without a subscription.
         */
        const val FREE_USER_HISTORY_ITEM_LIMIT = 5
        const val MIN_SEARCH_LENGTH = 3
        /**
         * Page size that every empty search state carries, and the size a search page must reach
         * for another page to be requested.
         */
        const val PAGE_SIZE = 20
        const val SEARCH_DEBOUNCE_MILLIS = 500L
        const val TAG = "ChatHistoryViewModel"

        fun ChatHistoryState.withProState(hasSubscription: Boolean) = copy(hasSubscription = hasSubscription)

        fun ChatHistoryState.withNoSelectedChatHistoryItem() = copy(chatToDelete = null)

        fun ChatHistoryState.withSelectedChatHistoryItem(chatHistoryItem: ChatHistoryItem) =
            copy(chatToDelete = chatHistoryItem)

        fun ChatHistoryState.startDeletingChatHistoryItem() = copy(isChatDeleteLoading = true)

        fun ChatHistoryState.stopDeletingChatHistoryItem() =
            copy(
                isChatDeleteLoading = false,
                chatToDelete = null
            )

        fun ChatHistoryState.clearSearchText() =
            copy(
                searchText = "",
                isSearchMode = false
            )

        fun ChatHistoryState.withSearchText(query: String) = copy(searchText = query)

        /**
         * Converts a plain list; the ImmutableList overload below stores its argument without
         * converting it.
         */
        fun ChatHistoryState.withRecentSearchedHistory(recentSearchedHistory: List<ChatHistoryItem>) =
            copy(recentSearchedHistory = recentSearchedHistory.toImmutableList())

        fun ChatHistoryState.withRecentSearchedHistory(recentSearchedHistory: ImmutableList<ChatHistoryItem>) =
            copy(recentSearchedHistory = recentSearchedHistory)

        fun ChatHistoryState.withSearchHistoryData(items: List<ChatHistoryItem>) =
            copy(searchHistoryData = items.toImmutableList())

        /**
         * Also copies the search items into searchHistoryData, so removeChatLocally can work on a
         * plain copy of them.
         */
        fun ChatHistoryState.applySearchHistoryState(searchHistory: SearchHistoryState<ChatHistoryItem>) =
            copy(searchedHistory = searchHistory)
                .withSearchHistoryData(searchHistory.items)

        /**
         * Entering search mode clears previous results and recent chats; the banner is shown only
         * when the stored flag was not true.
         */
        fun ChatHistoryState.updateChatHistoryBannerStatus(bannerShown: Boolean) =
            copy(
                isSearchMode = true,
                isChatHistoryLoading = false,
                searchedHistory = emptyHistoryState(),
                recentSearchedHistory = null,
                showWelcomeBanner = !bannerShown
            )

        /**
         * Sets isChatHistoryLoading, which only stopIsLoading clears at the end of fetchHistory.
         */
        fun ChatHistoryState.resetChatHistory() =
            copy(
                chatHistory = emptyHistoryState(),
                isChatHistoryLoading = true
            )

        fun ChatHistoryState.stopIsLoading() = copy(isChatHistoryLoading = false)

        fun ChatHistoryState.startSearchLoading() = copy(isSearchLoading = true)

        fun ChatHistoryState.stopSearchLoading() = copy(isSearchLoading = false)

        /**
         * Sets recentSearchedHistory to null rather than empty, the same value
         * updateChatHistoryBannerStatus uses.
         */
        fun ChatHistoryState.hideRecentSearches() =
            copy(
                recentSearchedHistory = null,
                showWelcomeBanner = false
            )

        fun SearchHistoryState<ChatHistoryItem>.withLoadingState() = copy(isLoading = true)

        /**
         * Fresh paging state: nextPage 1 so the first request asks for page 1, no items, no error
         * and not loading.
         */
        fun <T> emptyHistoryState(): SearchHistoryState<T> =
            SearchHistoryState(
                pageSize = PAGE_SIZE,
                nextPage = 1,
                endReached = false,
                items = persistentListOf(),
                error = null,
                isLoading = false
            )
    }
}
