/*
 * Shows today's logged mood in a home-screen Glance widget. The mood comes first from the widget's
 * preferences state, which holds an int id and a timestamp string. If either is missing, it comes
 * from the Koin-provided UserSessionChecker call instead. A mood is shown only when its timestamp
 * falls on today; otherwise the content is drawn with no mood.
 */
package appwidget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import result.Result
import org.koin.core.component.KoinComponent
import dateutil.isToday
import kotlinx.datetime.Instant
import app.home2.Mood
import org.koin.mp.KoinPlatformTools as PlatformTools
import app.mood.UserSessionChecker
import theme.WidgetTheme
import app.widget.ui.logMoodWidgetContent

class LogMoodWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Resolved through Koin on first access rather than when the widget is constructed.
     */
    private val repository: UserSessionChecker by lazy(PlatformTools.defaultLazyMode()) {
        getKoin().get(UserSessionChecker::class, null, null)
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(WidgetTheme.colors) {
                var mood by remember { mutableStateOf<Mood?>(null) }
                val moodId = currentState(intPreferencesKey("MoodId"))
                val timestamp = currentState(stringPreferencesKey("MoodTimestamp"))

                // Keyed on moodId, so the lookup reruns each time the stored mood id changes.
                LaunchedEffect(moodId) {
                    // Both keys must be present; an id without a timestamp falls through to the
                    // repository call.
                    if (moodId != null && timestamp != null) {
                        mood = if (Instant.parse(timestamp).isToday()) Mood.findByMoodInt(moodId) else null
                        return@LaunchedEffect
                    }

                    // A non-success result leaves mood as it was.
                    val resp = repository()
                    if (resp is Result.Success) {
                        mood = with(resp.value) {
                            if (Instant.parse(this.timestamp).isToday()) Mood.findByMoodInt(value) else null
                        }
                    }
                }

                logMoodWidgetContent(context, mood)
            }
        }
    }

    companion object
}
