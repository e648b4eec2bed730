package widget

import ai.elin.app.network.rest.dto.response.MoodResponse

/**
 * The home-screen widgets as the shared code sees them; the Android side hands in the
 * implementation.
 */
interface WidgetManager {
    /** Stores [mood] as the mood widget's data and redraws it. */
    suspend fun updateWidget(mood: MoodResponse)
}
