/*
 * Keeps one ChatViewState, changes it only through update, and sends one-shot ChatEffects through
 * effects. Opening goes openChat to loadMessages to showChat, or to newChat when nothing can be
 * opened. Sending goes sendMessage to send, which uploads an image first, then to stream. Each
 * stream event is folded into the state by the companion's pure functions fold, withReply and
 * withStatus. Messages are matched by their integer order, which user bubbles, the sent map and
 * the server's reply events all share. The stream job's completion handler clears the responding
 * flags and fails a message the server never took.
 */
package app.chat2

import ai.elin.app.android.R
import ai.elin.app.feature.data.model.domain.chat.ChatMessages
import ai.elin.app.feature.data.model.domain.chat.Reaction
import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.ui.chat.ChatLoading
import ai.elin.app.network.rest.dto.request.FeedbackDto
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import ai.elin.app.network.rest.dto.response.UserMessageContent
import androidx.lifecycle.viewModelScope
import ai.elin.app.feature.analytics.ClickEvent
import app.analytics.ClickEventTracker
import app.billing.usecase.ShowPaywallUseCase
import app.chat.ClearChatsUseCase
import app.chat.LoadActiveSessionUseCase
import app.chat.LoadChatUseCase
import app.chat.LoadChatsUseCase
import app.chat.LoadMessagesUseCase
import app.chat.LoadPersistedSessionUseCase
import app.chat.SaveSessionUseCase
import app.chat.StreamMessagesUseCase
import app.chat.UploadImageUseCase
import app.clipboard.ClipboardCopier
import app.date.DateGroups
import app.error.ErrorDialogMapper
import app.feedback.usecase.ShowChatFeedbackUseCase
import app.text.UiText
import app.ui.BaseViewModel
import app.ui.ChatMessages2
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import app.ui.ImageBubbleItem
import app.ui.TextBubbleItem
import chat.ChatEffect
import data.mapper.mapMessages
import data.mapper.toMessageModel
import feedback.FeedbackContract
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import result.ApiError
import result.Result
import result.getOrNull

/**
 * The chat screen: opens the chat that [chatArgs] names (else the day's opener chat, else the
 * current one, else a new one), sends the user's text or image and folds the streamed reply into
 * one assistant bubble, retries, reacts, copies, and runs voice input and the image picker.
 */
class ChatViewModel(
    private val chatArgs: ChatArgs,
    private val loadActiveSessionUseCase: LoadActiveSessionUseCase,
    private val clearChatsUseCase: ClearChatsUseCase,
    private val loadPersistedSessionUseCase: LoadPersistedSessionUseCase,
    private val saveSessionUseCase: SaveSessionUseCase,
    private val loadChatsUseCase: LoadChatsUseCase,
    private val loadMessagesUseCase: LoadMessagesUseCase,
    private val streamMessagesUseCase: StreamMessagesUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val feedbackContract: FeedbackContract,
    private val clipboardCopier: ClipboardCopier,
    private val trackEventUseCase: ClickEventTracker,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val showChatFeedbackUseCase: ShowChatFeedbackUseCase,
    private val loadChatUseCase: LoadChatUseCase,
) : BaseViewModel<ChatViewState, ChatEvent>(ChatViewState()) {

    /**
     * Set from the loaded chat's type and reset for a new chat. It is passed with every stream
     * request, including retries.
     */
    private var isTutorial = false

    /** The user messages as sent to the server, by order, so that a failed one can be sent again. */
    private val sent = mutableMapOf<Int, ChatMessage.UserMessage>()

    /** The reply being streamed; another chat shown stops it. */
    private var streamJob: Job? = null

    /**
     * Passes the args' session id, which may be null; openChat then falls back to the opener chat,
     * the saved chat or a new one.
     */
    init {
        viewModelScope.launch { openChat(chatArgs.sessionId) }
    }

    override suspend fun handleEvent(event: ChatEvent) {
        when (event) {
            is ChatEvent.OnTextChanged -> update { copy(messageText = event.text) }
            is ChatEvent.OnPredefinedMessageClick -> {
                // sendMessage reads messageText from the state, so the chosen answer must replace
                // the typed text first.
                update { copy(messageText = event.message) }
                sendMessage()
            }
            ChatEvent.OnSendMessage -> sendMessage()
            // The screen opens the picker, and its result comes back as OnImageSelected.
            ChatEvent.OnOpenImagePicker -> effects.emit(ChatEffect.PickImage)
            is ChatEvent.OnImageSelected -> update { copy(selectedImageUri = event.uri, imageName = event.name.orEmpty()) }
            ChatEvent.OnImageClose -> update { copy(selectedImageUri = null, imageName = "") }
            is ChatEvent.OnVoiceInputClicked -> onVoiceInput(event.started)
            is ChatEvent.OnVoicePermissionChecked -> {
                // Read before the update clears it. A grant starts voice input at once only when
                // it answers a request that onVoiceInput raised. For example, a mic tap without
                // permission sets the flag, the grant arrives, and recording starts.
                val asked = currentState.showPermissionRequest
                update { copy(hasVoicePermission = event.granted, showPermissionRequest = false) }
                if (asked && event.granted) onVoiceInput(true)
            }
            is ChatEvent.OnVoiceInputError -> update { copy(isVoiceInputInProgress = false) }
            // The count is the number of bubbles over all groups: groups of 3 and 1 bubbles give
            // 4. Nothing is queued without a session id, but CloseChat is emitted either way.
            ChatEvent.OnCloseChat -> {
                // Leaving a chat of enough messages may queue home's feedback card for it, unless
                // the chat ended on its subscription offer.
                currentState.sessionId?.let { showChatFeedbackUseCase(currentState.chatMessages.sumOf { it.messages.size }, it, currentState.chatEnded) }
                effects.emit(ChatEffect.CloseChat)
            }
            ChatEvent.OnOpenHistory -> effects.emit(ChatEffect.OpenChatHistory)
            ChatEvent.OnNewChatClick -> update { copy(showBottomSheet = true) }
            ChatEvent.OnBottomSheetDismiss -> update { copy(showBottomSheet = false) }
            // The sheet is hidden before newChat starts loading.
            ChatEvent.OnBottomSheetConfirm -> {
                update { copy(showBottomSheet = false) }
                newChat()
            }
            is ChatEvent.OnUserMessageTryAgain -> retryUserMessage(event.userMessage)
            ChatEvent.OnElinMessageTryAgain -> retryReply()
            // The error dialog doesn't say what failed, so the last user group in ERROR is resent.
            // When there is none, the reply is retried.
            ChatEvent.OnMessageTryAgain -> {
                update { copy(isMessageErrorDialogVisible = false) }
                currentState.chatMessages.lastOrNull { it is UserMessages && it.status == MessageStatus.ERROR }
                    ?.let { retryUserMessage(it as UserMessages) } ?: retryReply()
            }
            ChatEvent.OnDismissMessageErrorDialog -> update { copy(isMessageErrorDialogVisible = false) }
            is ChatEvent.OnReactionSelected -> react(event.reaction, event.elinItem)
            is ChatEvent.OnReactionCopyClicked ->
                clipboardCopier.copyText(event.elinItem.messages.joinToString("\n") { it.content })
            // Reopens the shown session, or the args' one when no chat has loaded yet. A non-null
            // id here is a requested chat, so a 404 shows the error instead of starting a new
            // chat.
            ChatEvent.OnRetry -> openChat(currentState.sessionId ?: chatArgs.sessionId)
            ChatEvent.OnSubscriptionClicked -> showPaywallUseCase(true, null)
            is ChatEvent.OnViewDisposed ->
                event.timeInChat.toLongOrNull()?.let { trackEventUseCase.trackClick(ClickEvent.Chat.TimeSpent(it)) }
            // The overlay itself is the screen's, and the chat has no screen event of its own.
            ChatEvent.OnELinResponseLongPress,
            ChatEvent.OnELinResponseReactionIconClicked,
            ChatEvent.OnReactionHided,
            ChatEvent.TrackScreen -> Unit
        }
    }

    /**
     * The id is picked in order: the requested one, the opener from loadActiveSessionUseCase, then
     * the persisted one, and otherwise a new chat. For example, requested null, opener null and
     * persisted "s1" opens s1.
     */
    private suspend fun openChat(requested: String?) {
        update { copy(isLoading = true, error = null) }
        // Runs on every open, including OnRetry, so an image path in the args is preselected again
        // each time.
        chatArgs.imagePath?.let { path -> update { copy(selectedImageUri = path) } }
        val opener = loadActiveSessionUseCase().getOrNull()
        val sessionId = requested ?: opener ?: loadPersistedSessionUseCase().getOrNull() ?: return newChat()
        // clearChatsUseCase runs only when the chosen id equals the opener that
        // loadActiveSessionUseCase returned.
        if (sessionId == opener) clearChatsUseCase()
        when (val result = loadMessagesUseCase(LoadMessagesUseCase.Args(sessionId))) {
            is Result.Success -> {
                // The chat is saved as current only after its messages have loaded.
                saveSessionUseCase(sessionId)
                // The opened chat counts as read, here and in the recent chats of the history.
                loadChatUseCase(LoadChatUseCase.Args(sessionId))
                showChat(sessionId, result.data.messages)
                // Set after showChat, since it is only read when a stream starts.
                isTutorial = result.data.chatType == ChatMessages.ChatType.TUTORIAL
            }
            // A chat the server no longer has gives way to a new one.
            is Result.Failure -> if (requested == null && (result.error as? ApiError.Http)?.status == 404) {
                // Only an HTTP 404 for a chat nobody requested falls back to a new chat.
                newChat()
            } else {
                // Any other failure leaves the chat unloaded and clears isLoading through
                // showError.
                showError(result.error)
            }
        }
    }

    /**
     * loadChatsUseCase returns the new session id, which is saved and shown. sent is cleared so a
     * retry can't resend another chat's messages.
     */
    private suspend fun newChat() {
        update { copy(isLoading = true, error = null) }
        when (val result = loadChatsUseCase()) {
            is Result.Success -> {
                saveSessionUseCase(result.data)
                isTutorial = false
                sent.clear()
                showChat(result.data, emptyList())
            }
            is Result.Failure -> showError(result.error)
        }
    }

    /**
     * A cancelled job's completion handler still runs its update. chatDate is the heading for the
     * first message's day, or today for an empty chat. Suggested answers come from the last
     * message only when it is an Elin message.
     */
    private fun showChat(sessionId: String, messages: List<ChatMessage>) {
        streamJob?.cancel()
        update {
            copy(
                sessionId = sessionId,
                isLoading = false,
                error = null,
                chatMessages = messages.mapMessages(),
                chatDate = DateGroups.titleFor(messages.firstOrNull()?.timestamp() ?: Clock.System.now()),
                responseLoading = null,
                isAssistantResponding = false,
                predefinedAnswers = (messages.lastOrNull() as? ChatMessage.ElinMessage)?.context?.value.orEmpty().toImmutableList(),
            )
        }
    }

    /**
     * The dialog's title and body are both mapped from the same error, and isLoading is cleared.
     */
    private fun showError(error: ApiError) = update {
        copy(isLoading = false, error = ErrorDialogMapper.toErrorDialog(error, ErrorDialogMapper.resolveErrorTitle(error)))
    }

    /**
     * There are three cases: stop recording, ask for permission, or start. The start effect is
     * emitted from its own coroutine because this function doesn't suspend.
     */
    private fun onVoiceInput(started: Boolean) {
        when {
            !started -> update { copy(isVoiceInputInProgress = false) }
            !currentState.hasVoicePermission -> update { copy(showPermissionRequest = true) }
            else -> {
                update { copy(isVoiceInputInProgress = true) }
                viewModelScope.launch { effects.emit(ChatEffect.StartVoiceInput) }
            }
        }
    }

    /**
     * Does nothing unless the state allows sending, no reply is running, and a session exists. The
     * order is one past the highest bubble order: bubbles 1 to 4 give 5, and an empty chat gives
     * 1. Text sent with an image becomes its caption, and blank text gives no caption.
     */
    private suspend fun sendMessage() {
        val state = currentState
        if (!state.canSend || !state.isIdle || state.sessionId == null) return
        val text = state.messageText.trim()
        val imageUri = state.selectedImageUri
        val order = state.chatMessages.nextOrder()
        val now = Clock.System.now()
        val bubble = if (imageUri != null) {
            ImageBubbleItem(order, now, imageUri, text.ifBlank { null })
        } else {
            TextBubbleItem(order, now, text)
        }
        // The input is cleared and the bubble appears as DELIVERING before any network call.
        update {
            copy(
                messageText = "",
                selectedImageUri = null,
                imageName = "",
                predefinedAnswers = persistentListOf(),
                chatMessages = chatMessages + UserMessages(listOf(bubble), MessageStatus.DELIVERING),
            )
        }
        send(bubble)
    }

    /** Uploads an image bubble's picture first, then streams the message and its reply. */
    private suspend fun send(bubble: app.ui.BubbleItem) {
        // On a retry the message is taken from sent, so an image is not uploaded twice. The upload
        // name is the URI's last path segment: ".../img/photo.jpg" gives "photo.jpg". A failed
        // upload marks the bubble ERROR, opens the dialog and streams nothing.
        val message = sent[bubble.order] ?: when (bubble) {
            is TextBubbleItem -> UserMessageContent.TextContent(bubble.content)
            is ImageBubbleItem -> {
                update { copy(isImageUploading = true) }
                val upload = uploadImageUseCase(
                    UploadImageUseCase.ImageArgs(bubble.imageUrl.substringAfterLast('/'), bubble.imageUrl),
                )
                update { copy(isImageUploading = false) }
                upload.getOrNull()?.let { UserMessageContent.PathContent(it.url, bubble.context) }
                    ?: return update { withStatus(bubble.order, MessageStatus.ERROR).copy(isMessageErrorDialogVisible = true) }
            }
        }.let { content -> ChatMessage.UserMessage(bubble.order, bubble.timestamp(), null, content) }
        // Recorded before streaming, so a retry can reuse it even when the stream fails.
        sent[bubble.order] = message
        stream(listOf(message), bubble.order, isRetry = false)
    }

    /**
     * Only the group's first bubble is resent, and its status goes back to DELIVERING first.
     */
    private suspend fun retryUserMessage(userMessage: UserMessages) {
        if (!currentState.isIdle) return
        val bubble = userMessage.messages.firstOrNull() ?: return
        update { withStatus(bubble.order, MessageStatus.DELIVERING) }
        send(bubble)
    }

    /**
     * Error reply groups are dropped, then the highest-order sent message is streamed again with
     * isRetry: if sent holds 3 and 7, it resends 7. With sent empty, an empty list goes out with a
     * null order, which marks no user message.
     */
    private fun retryReply() {
        if (!currentState.isIdle) return
        update { copy(chatMessages = chatMessages.filterNot { it is ElinMessages && it.isError }) }
        val lastUser = sent.maxByOrNull { it.key }?.value
        stream(listOfNotNull(lastUser), lastUser?.order, isRetry = true)
    }

    /**
     * Returns without a session id. Each successful event is folded with the user's order, so the
     * reply's status changes land on the right bubble.
     */
    private fun stream(messages: List<ChatMessage>, userOrder: Int?, isRetry: Boolean) {
        val sessionId = currentState.sessionId ?: return
        update { copy(responseLoading = ChatLoading.RESPONSE, isAssistantResponding = true) }
        streamJob = execute(streamMessagesUseCase, StreamMessagesUseCase.Args(sessionId, messages, isTutorial, isRetry)) {
            onSuccess { event -> update { fold(event, userOrder) } }
        }
        // The handler runs when the job ends for any reason: finished, failed or cancelled.
        streamJob?.invokeOnCompletion {
            // A stream that fails or ends before the server took the message leaves it failed.
            update {
                // Only a message still DELIVERING, one that never got Start, is failed. The dialog
                // opens only when that changed the state, compared by data class equality, or was
                // already open.
                val after = withStatus(userOrder, MessageStatus.ERROR, onlyIf = MessageStatus.DELIVERING)
                after.copy(
                    responseLoading = null,
                    isAssistantResponding = false,
                    isMessageErrorDialogVisible = isMessageErrorDialogVisible || after != this,
                )
            }
        }
    }

    /**
     * The reply group is identified by its first bubble's order, and every bubble in it gets the
     * reaction. That order is also the one sent with the feedback. An empty group is ignored.
     */
    private suspend fun react(reaction: Reaction, elinItem: ElinMessages) {
        val order = elinItem.messages.firstOrNull()?.order ?: return
        update {
            copy(chatMessages = chatMessages.map { group ->
                if (group is ElinMessages && group.messages.firstOrNull()?.order == order) {
                    group.copy(messages = group.messages.map { it.copy(reaction = reaction) })
                } else {
                    group
                }
            })
        }
        trackEventUseCase.trackClick(ClickEvent.Chat.Reaction(reaction.name, reaction.value))
        feedbackContract.sendFeedback(
            FeedbackDto(currentState.sessionId, reaction.value, null, Clock.System.now(), FEEDBACK_TYPE, order),
        )
    }

    /**
     * LIMIT_REACHED is compared with a stream error's code in fold.
     */
    internal companion object {
        const val FEEDBACK_TYPE = "chat"
        const val LIMIT_REACHED = 429

        /**
         * Folds one stream event into the state: the server's start marks the user's message
         * delivered, the first piece of the reply marks it read, pieces with the same order are
         * joined into one assistant bubble, the finished message replaces that bubble, and an
         * error gives the bubble its error card.
         */
        fun ChatViewState.fold(event: ChatStreamResponse, userOrder: Int?): ChatViewState = when (event) {
            // Each branch first moves the user message's status by userOrder, then edits the reply
            // group.
            ChatStreamResponse.Start -> withStatus(userOrder, MessageStatus.DELIVERED)
            is ChatStreamResponse.Chunk -> withStatus(userOrder, MessageStatus.READ_BY_ELIN).withReply(event.order) { group ->
                val bubble = group?.messages?.firstOrNull()
                // A chunk rebuilds the group as one bubble that keeps the first chunk's timestamp:
                // "Hel" plus "lo" gives "Hello". Any other bubbles in the group are replaced.
                ElinMessages(listOf(TextBubbleItem(event.order, bubble?.timestamp ?: Clock.System.now(), bubble?.content.orEmpty() + event.content)))
            }
            is ChatStreamResponse.Message -> {
                // The cast expects the finished message to be an Elin message. The remaining count
                // keeps its old value when the server sends none.
                val message = event.message as ChatMessage.ElinMessage
                withStatus(userOrder, MessageStatus.READ_BY_ELIN)
                    .withReply(message.order) { message.toMessageModel() as ElinMessages }
                    .copy(
                        remainingMessages = message.context.remainingMessages?.let { UiText.of(R.string.remaining_messages, it) } ?: remainingMessages,
                        // The choices that the reply offers, as suggested replies.
                        predefinedAnswers = message.context.value.orEmpty().toImmutableList(),
                    )
            }
            // Today's messages used up (429) ends the chat until the user subscribes.
            is ChatStreamResponse.Error -> withStatus(userOrder, MessageStatus.READ_BY_ELIN)
                .withReply(event.order) { group -> (group ?: ElinMessages(emptyList())).copy(isError = true) }
                .copy(chatEnded = chatEnded || event.error.code == LIMIT_REACHED)
        }

        /**
         * Finds the Elin group whose first bubble has this order and replaces it in place. When
         * there is none, reply gets null and its result is appended.
         */
        private fun ChatViewState.withReply(order: Int, reply: (ElinMessages?) -> ElinMessages): ChatViewState {
            val index = chatMessages.indexOfFirst { it is ElinMessages && it.messages.firstOrNull()?.order == order }
            val updated = reply(chatMessages.getOrNull(index) as? ElinMessages)
            return copy(chatMessages = if (index >= 0) chatMessages.toMutableList().also { it[index] = updated } else chatMessages + updated)
        }

        /**
         * A null order matches no bubble, so the state is unchanged. With onlyIf, only groups
         * currently in that status change.
         */
        private fun ChatViewState.withStatus(order: Int?, status: MessageStatus, onlyIf: MessageStatus? = null) =
            copy(chatMessages = chatMessages.map { group ->
                if (group is UserMessages && group.messages.any { it.order == order } && (onlyIf == null || group.status == onlyIf)) {
                    group.copy(status = status)
                } else {
                    group
                }
            })

        /**
         * The highest order over all bubbles plus one: bubbles ordered 2 and 5 give 6, and no
         * bubbles give 1.
         */
        private fun List<ChatMessages2>.nextOrder() = (flatMap { it.messages }.maxOfOrNull { it.order } ?: 0) + 1

        /**
         * Reads the timestamp from each bubble type so send can build the user message.
         */
        private fun app.ui.BubbleItem.timestamp() = when (this) {
            is TextBubbleItem -> timestamp
            is ImageBubbleItem -> timestamp
        }

        /**
         * Reads the timestamp from each message type so showChat can date the chat by its first
         * message.
         */
        private fun ChatMessage.timestamp() = when (this) {
            is ChatMessage.UserMessage -> timestamp
            is ChatMessage.ElinMessage -> timestamp
        }
    }
}
