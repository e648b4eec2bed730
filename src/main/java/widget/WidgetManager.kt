package widget

import ai.elin.app.network.rest.dto.response.MoodResponse

/**
 * Writes the logged mood into the home-screen widget and redraws it.
 */
interface WidgetManager {
    suspend fun updateWidget(mood: MoodResponse)
}
