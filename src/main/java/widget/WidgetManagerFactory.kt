/*
 * Pushes a logged mood into every placed LogMoodWidget. For each widget id it writes the mood's
 * value and timestamp into that widget's Glance state, then redraws it. The state has to be
 * written before update, or the redraw would show the old mood.
 */
package widget

import ai.elin.app.network.rest.dto.response.MoodResponse
import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import appwidget.LogMoodWidget

/**
 * Keeps the logged mood in each log-mood widget's state (the keys LogMoodWidget reads) and redraws it.
 */
class WidgetManagerFactory(private val context: Context) : WidgetManager {
    override suspend fun updateWidget(mood: MoodResponse) {
        // One widget instance serves every id; when no widget is placed, the loop does nothing.
        val widget = LogMoodWidget()
        GlanceAppWidgetManager(context).getGlanceIds(LogMoodWidget::class.java).forEach { id ->
            updateAppWidgetState(context, id) { state ->
                state[intPreferencesKey("MoodId")] = mood.value
                state[stringPreferencesKey("MoodTimestamp")] = mood.timestamp
            }
            widget.update(context, id)
        }
    }
}
