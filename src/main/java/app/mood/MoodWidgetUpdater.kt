/*
 * Passes a mood result to the widget manager and always returns success once the update call
 * returns.
 */
package app.mood

import widget.WidgetManager
import ai.elin.app.network.rest.dto.response.MoodResponse as MoodResult
import result.Result

class MoodWidgetUpdater(
    private val widgetManager: WidgetManager,
) : suspend (MoodResult) -> Result<Unit> {
    override suspend fun invoke(value: MoodResult): Result<Unit> {
        widgetManager.updateWidget(value)
        return Result.Success(Unit)
    }
}
