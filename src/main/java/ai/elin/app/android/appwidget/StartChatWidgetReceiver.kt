package ai.elin.app.android.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import appwidget.StartChatWidget

/** Hosts the start-chat widget, which needs no scheduled refresh. */
class StartChatWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = StartChatWidget()
}
