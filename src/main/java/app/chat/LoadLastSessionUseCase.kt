/*
 * Reads from persistence whether the chat history banner has been shown and returns that flag
 * wrapped in success.
 */
package app.chat

import app.chat3.ChatPersistence
import result.Result

class LoadLastSessionUseCase(private val chatPersistence: ChatPersistence) : suspend () -> Result<Boolean> {

    override suspend fun invoke(): Result<Boolean> {
        val bannerShown = chatPersistence.isChatHistoryBannerShown()
        return Result.success(bannerShown)
    }
}
