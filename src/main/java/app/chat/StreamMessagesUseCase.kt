/*
 * Builds the request body for a streamed chat reply and returns the repository's flow of stream
 * responses for that session. The session id goes both to the repository call and into the body's
 * id.
 */
package app.chat

import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import repository.ChatRepository

class StreamMessagesUseCase(private val chatRepository: ChatRepository) : FlowUseCase<
        StreamMessagesUseCase.Args,
        ChatStreamResponse>() {

    data class Args(
        val sessionId: String,
        val messages: List<ChatMessage>,
        val isTutorial: Boolean,
        val isRetry: Boolean
    )

    override fun execute(args: Args): Flow<ChatStreamResponse> {
        /**
         * Tutorial requests carry type "tutorial" and no overrides, so isRetry is dropped; other
         * requests carry isRetry in overrides and do not set type.
         */
        return if (args.isTutorial) {
            chatRepository.getMessagesStream(
                args.sessionId,
                GetMessagesStreamBody(
                    id = args.sessionId, messages = args.messages, type = "tutorial"
                )
            )
        } else {
            chatRepository.getMessagesStream(
                args.sessionId,
                GetMessagesStreamBody(
                    id = args.sessionId,
                    messages = args.messages,
                    overrides = GetMessagesStreamBody.ChatMessageOverrides(args.isRetry)
                )
            )
        }
    }
}
