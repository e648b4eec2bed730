package R

import ai.elin.app.feature.data.model.ui.MessageStatus
import ai.elin.app.feature.ui.chat.ChatLoading
import androidx.compose.runtime.Composable
import kotlinx.datetime.Clock
import app.ui.ChatMessages2.AssistantMessages
import app.ui.ChatMessages2.UserMessages
import app.ui.ImageBubbleItem
import app.ui.TextBubbleItem

/**
 * Every preview is exposed as a composable lambda that only delegates to a render function on a
 * nested object. A lambda and its render function therefore always draw the same content.
 */
object MessageComposables {
    /**
     * Loading indicator
     */
    val loadingIndicatorLambda: (@Composable (ChatLoading) -> Unit) = @Composable {
        ChatLoadingPreview.renderLoading(it)
    }

    object ChatLoadingPreview {
        /**
         * Render the loading indicator.
         */
        @Composable
        fun renderLoading(loading: ChatLoading) {
            // Each ChatLoading value maps to exactly one indicator, so a value added to
            // ChatLoading needs its own branch here.
            when (loading) {
                ChatLoading.ONLINE_SEARCH -> OnlineSearchLoading()
                ChatLoading.RESPONSE -> LoadingDots()
            }
        }
    }

    /**
     * A preview of a user conversation that has been read.
     */
    val conversationPreviewLambda: (@Composable () -> Unit) = @Composable {
        ConversationPreview.renderConversation()
    }

    /**
     * A preview conversation consisting of two user messages.
     */
    object ConversationPreview {
        /**
         * Render the user messages with the read status.
         */
        @Composable
        fun renderConversation() {
            // Clock.System.now() runs again on every recomposition, so these timestamps are not
            // fixed across renders. The item ids 0 and 1 keep the two bubbles distinct within one
            // message.
            ChatMessage(
                message = UserMessages(
                    content = listOf(
                        TextBubbleItem(
                            0,
                            Clock.System.now(),
                            "Hello"
                        ),
                        TextBubbleItem(
                            1,
                            Clock.System.now(),
                            "How are you?"
                        )
                    ),
                    status = MessageStatus.READ_BY_ELIN
                ),
                consumeMessage = ::consumeMessage
            )
        }

        /**
         * Ignore the message.
         */
        private fun consumeMessage(message: UserMessages) {}
    }

    /**
     * A conversation preview for the error state.
     */
    val errorMessagePreviewLambda: (@Composable () -> Unit) = @Composable {
        ErrorMessagePreview.renderErrorMessage()
    }

    /**
     * An error message preview.
     */
    object ErrorMessagePreview {
        /**
         * Render a user message with the error status.
         */
        @Composable
        fun renderErrorMessage() {
            // A single, longer text bubble with ERROR status shows how a failed user message
            // looks.
            ChatMessage(
                message = UserMessages(
                    content = listOf(
                        TextBubbleItem(
                            0,
                            Clock.System.now(),
                            "Hello, how are you? What can you do for me? I need help."
                        )
                    ),
                    status = MessageStatus.ERROR,
                ),
                consumeMessage = ::consumeMessage
            )
        }

        /**
         * Ignore the message.
         */
        private fun consumeMessage(message: UserMessages) {}
    }

    /**
     * An image message preview.
     */
    val imageMessagePreviewLambda: (@Composable () -> Unit) = @Composable {
        ImageMessagePreview.renderImageMessage()
    }

    /**
     * Renders one image bubble built from a URL and a caption.
     */
    object ImageMessagePreview {
        /**
         * Render a user image message with the error status.
         */
        @Composable
        fun renderImageMessage() {
            val status = MessageStatus.ERROR
            // The image item uses the ERROR status, so this preview shows an image bubble in its
            // failed state rather than a read one.
            ChatMessage(
                message = UserMessages(
                    content = listOf(
                        ImageBubbleItem(
                            1,
                            Clock.System.now(),
                            "https://www.example.com/image.jpg",
                            "This is an image of nothing at all because it's just a placeholder."
                        )
                    ),
                    status = status,
                ),
                consumeMessage = ::consumeMessage
            )
        }

        /**
         * Ignore the message.
         */
        private fun consumeMessage(message: UserMessages) {}
    }

    /**
     * A preview of the assistant's messages with their actions.
     */
    val conversationWithActionsPreviewLambda: (@Composable () -> Unit) = @Composable {
        ConversationWithActionsPreview.renderConversationWithActions()
    }

    /**
     * The conversation with the added actions.
     */
    object ConversationWithActionsPreview {
        /**
         * Render the messages of the assistant.
         */
        @Composable
        fun renderConversationWithActions() {
            // The trailing positional null is only accepted because every named argument before it
            // sits in its own parameter position. Reordering or renaming those arguments stops
            // this call from compiling. The two ignore functions must keep the (AssistantMessages,
            // Float, Int) shape to match the like and dislike callbacks.
            AssistantResponse(
                response = AssistantMessages(
                    content = listOf(
                        TextBubbleItem(
                            0,
                            Clock.System.now(),
                            "Hello, how are you? I'm here to help you."
                        ),
                        TextBubbleItem(
                            1,
                            Clock.System.now(),
                            "Please let me know if you need anything."
                        )
                    ),
                    isCurrent = true
                ),
                onItemClicked = {},  // No-op for preview
                onItemLiked = ::ignoreFirstAction,
                onItemDisliked = ::ignoreSecondAction,
                null
            )
        }

        /**
         * Ignore the first action.
         */
        private fun ignoreFirstAction(message: AssistantMessages, animationValue: Float, itemId: Int) {}

        /**
         * Ignore the second action.
         */
        private fun ignoreSecondAction(message: AssistantMessages, animationValue: Float, itemId: Int) {}
    }

    /**
     * A preview of a selectable suggestion.
     */
    val inputFieldPreviewLambda: (@Composable () -> Unit) = @Composable {
        InputFieldPreview.renderInputField()
    }

    /**
     * A preview of a selectable suggestion with borders.
     */
    object InputFieldPreview {
        /**
         * Renders the preview of the suggestion.
         */
        @Composable
        fun renderInputField() {
            // With showBorders set to true, the suggestion is drawn in its bordered style.
            // Selecting it has no effect because consumeText ignores the text.
            Suggestion(
                suggestion = "I need help",
                onSuggestionSelected = ::consumeText,
                showBorders = true
            )
        }

        /**
         * Ignore the text.
         */
        private fun consumeText(text: String) {}
    }

    /**
     * A preview of the loading indicator while a response is being composed.
     */
    val responseLoadingPreviewLambda: (@Composable () -> Unit) = @Composable {
        ResponseLoadingPreview.renderResponseLoading()
    }

    /**
     * A preview for the ChatLoading.
     */
    object ResponseLoadingPreview {
        /**
         * Renders the response loading indicator.
         */
        @Composable
        fun renderResponseLoading() {
            // This renders ChatLoadingIndicator directly, whereas loadingIndicatorLambda goes
            // through renderLoading.
            ChatLoadingIndicator(loading = ChatLoading.RESPONSE)
        }
    }
}
