/*
 * Hosts a Glance widget and refreshes it roughly once a day. When the first instance is placed,
 * onEnabled schedules a repeating inexact alarm for just after the coming midnight, and when the
 * last is removed, onDisabled cancels it. The alarm broadcasts a custom action back to this same
 * receiver. onReceive turns that action into an onUpdate over the widget ids, and hands every
 * other intent to the Glance base receiver.
 */
package ai.elin.app.android.appwidget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import appwidget.LogMoodWidget
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.util.Calendar

class LogMoodWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = LogMoodWidget()

    /**
     * Cancelling matches only a PendingIntent equal to the scheduled one, meaning the same
     * component, action and request code 0, so this intent must stay built exactly as in
     * scheduleDailyUpdate.
     */
    fun cancelScheduledUpdate(context: Context) {
        val intent = Intent(context, LogMoodWidgetReceiver::class.java)
        intent.action = "ai.elin.app.WIDGET_SCHEDULED_UPDATE"

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE),
        )
    }

    fun scheduleDailyUpdate(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, LogMoodWidgetReceiver::class.java)
        intent.action = "ai.elin.app.WIDGET_SCHEDULED_UPDATE"

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 1)
        calendar.set(Calendar.MILLISECOND, 0)
        // Example: at 15:30 on the 5th the fields reset to 00:00:01 on the 5th, then adding a day
        // gives 00:00:01 on the 6th, so the first trigger lies after now.
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        // A day apart. The alarm is inexact, so the system may deliver it later than this.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE),
        )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The framework signature allows a null context, and without one nothing can be scheduled
        // or cancelled, so only the base call runs.
        context ?: return
        cancelScheduledUpdate(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context ?: return
        // Schedule a daily update when the widget is enabled
        scheduleDailyUpdate(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ai.elin.app.WIDGET_SCHEDULED_UPDATE") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // This component names this receiver, so the lookup below returns the id of every
            // placed instance of this widget.
            val componentName = ComponentName(
                context,
                LogMoodWidgetReceiver::class.java.canonicalName ?: error("no canonical name"),
            )
            // Ids supplied in the intent take precedence over looking up all instances.
            val appWidgetIds = if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
                intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!
            } else {
                appWidgetManager.getAppWidgetIds(componentName)
            }
            // Routing the custom action to onUpdate redraws the widgets through the same path as a
            // system update.
            onUpdate(context, appWidgetManager, appWidgetIds)
        } else {
            super.onReceive(context, intent)
        }
    }

    companion object {
        @JvmField
        val widgetLayout: Int = androidx.glance.appwidget.R.layout.glance_default_loading_layout
    }
}
