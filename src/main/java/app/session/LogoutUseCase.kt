/*
 * Runs the logout sequence as an argument-free suspend function. It calls the logout handler
 * first, then each injected dependency in turn, and reports success once the last call returns.
 * The steps run one after another in the same coroutine, so each starts only after the previous
 * suspend call has finished.
 */
package app.session

import app.chat.ClearHistoryUseCase
import app.chat.SaveSessionUseCase
import result.Result
import app.news.NewsLoader
import app.persistence.LogoutHandler
import personality.AnswersResetter
import personality.QuestionsPrefetcher
import app.usecase.RemoveDeviceFcmTokenUseCase

class LogoutUseCase(
    private val deleteAllNewsUseCase: NewsLoader,
    private val deleteAllResultsUseCase: AnswersResetter,
    private val deleteAllQuestionsUseCase: QuestionsPrefetcher,
    private val deleteRecentChatHistoryUseCase: ClearHistoryUseCase,
    private val logoutHandler: LogoutHandler,
    private val removeDeviceFCMTokenUseCase: RemoveDeviceFcmTokenUseCase,
    private val setChatSessionIdUseCase: SaveSessionUseCase
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        logoutHandler.logout()

        removeDeviceFCMTokenUseCase()

        deleteRecentChatHistoryUseCase()

        deleteAllQuestionsUseCase()

        deleteAllResultsUseCase()

        // This is the only step that takes an argument; it passes null as the chat session id.
        setChatSessionIdUseCase(null)

        deleteAllNewsUseCase()

        // Success is returned whatever the earlier calls produced, because none of their results
        // is inspected; an exception from any step skips the steps after it.
        return Result.success(Unit)
    }
}
