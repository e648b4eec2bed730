/*
 * Renders a home-screen Glance widget that applies the widget theme colors and draws the
 * start-chat content, with no state or preference reads of its own.
 */
package appwidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import theme.WidgetTheme
import app.widget.ui.startChatWidgetContent

class StartChatWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(WidgetTheme.colors) {
                startChatWidgetContent(context)
            }
        }
    }
}
