/*
 * Sends a mood score to the API. Only when that call succeeds does it start the mood chat opener
 * and pass the returned mood to the widget updater.
 */
package app.mood

import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import network.api.ElinApiManager
import app.chat.ChatOpenerUseCase
import ai.elin.app.network.rest.dto.response.MoodResponse as MoodResult
import result.Result

class MoodChatTrigger(
    private val elinApiManager: ElinApiManager,
    private val triggerChatOpenerUseCase: ChatOpenerUseCase,
    private val updateMoodWidget: MoodWidgetUpdater,
) : suspend (MoodChatTrigger.Args) -> Result<MoodResult> {
    data class Args(val mood: Int)

    override suspend fun invoke(args: Args): Result<MoodResult> {
        /**
         * `also` returns the submit result unchanged, so the results of the two follow-up calls
         * are ignored.
         */
        return elinApiManager.submitMood(args.mood).also { result ->
            if (result is Result.Success) {
                triggerChatOpenerUseCase(ChatOpenerType.MOOD)
                updateMoodWidget(result.value)
            }
        }
    }
}
