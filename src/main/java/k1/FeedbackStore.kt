package k1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The chat feedback prompts: the chat queues one with the chat's session id and the home screen
 * shows its card. A prompt queued while nobody observes is dropped.
 */
class FeedbackStore {
    private val prompts = MutableSharedFlow<String>(extraBufferCapacity = 1)

    suspend fun show(sessionId: String) = prompts.emit(sessionId)

    fun flow(): Flow<String> = prompts.asSharedFlow()
}
