/*
 * Triggers a server-side chat opener of the given type at most once per day. It records when the
 * opener ran and under which session, then shows the opener's message as a snackbar event.
 */
package app.chat

import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import app.chat3.ChatPersistence
import app.telnedor.RegionCompareAction
import app.ui.ChatOpenerEvent
import result.Result
import result.getOrNull
import result.toUnitResult
import kotlinx.datetime.Clock
import network.api.ElinApiManager
import snackbar.ShowSnackbarUseCase

class ChatOpenerUseCase(
    private val elinApiManager: ElinApiManager,
    private val isDateTodayUseCase: RegionCompareAction,
    private val showSnackbarUseCase: ShowSnackbarUseCase,
    private val chatPersistence: ChatPersistence
) : suspend (ChatOpenerType) -> Result<Unit> {

    override suspend fun invoke(type: ChatOpenerType): Result<Unit> {
        // The opener is triggered at most once per day.
        val lastOpenedAt = chatPersistence.getChatOpenerTimestamp()
        // A failed or null date check counts as not today, so the opener is triggered rather than
        // skipped.
        val isToday = isDateTodayUseCase(lastOpenedAt).getOrNull() == true
        if (isToday) return Result.Success(Unit)
        val response = elinApiManager.trigger("opening", type.value)
        if (response !is Result.Success) return response.toUnitResult()

        // The timestamp is written only after a successful trigger, so a failed call leaves the
        // day open and the next invocation tries again.
        chatPersistence.setChatOpenerTimestamp(Clock.System.now())
        chatPersistence.setChatOpenerSessionId(response.value.sessionId)
        showSnackbarUseCase.showSnackbar(
            ShowSnackbarUseCase.Args(
                ChatOpenerEvent.ChatOpener(response.value.message, type)
            )
        )
        return response.toUnitResult()
    }

    private companion object
}
