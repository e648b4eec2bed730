/*
 * Builds the Glance body of a widget that opens a chat screen. The whole column is clickable and
 * starts MainActivity with a chat deep-link intent. Inside it, a header row shows the app icon and
 * name, an illustration takes the remaining height, and a bottom row styled like a button repeats
 * the start-chat label. Only the outer column carries a click handler; the bottom row has no
 * action of its own.
 */
package app.widget.ui

import ai.elin.app.android.MainActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import app.resources.StringResIds
import shared.Images
import resources.Strings
import resources.Drawables
import theme.Fonts
import widgetkit.WidgetDimens
import widgetkit.WidgetStyle
import widgetkit.WidgetText

@Composable
internal fun startChatWidgetContent(context: Context) {
    // Unlike the mood widget's intent, this one sets no launch flags and carries only the
    // deep-link data.
    val intent = Intent(context, MainActivity::class.java).setData(
        Uri.parse("elinai://openChat")
    )
    val action = actionStartActivity(intent)
    Column(
        modifier = GlanceModifier.fillMaxSize()
            .cornerRadius(WidgetStyle.cornerRadius)
            .clickable(action)
            .background(ImageProvider(Images.chatBackground))
            .padding(WidgetDimens.mediumSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative; the app name text next to
            // it carries the meaning.
            Image(
                provider = ImageProvider(Drawables.appIcon),
                contentDescription = null,
                modifier = GlanceModifier.size(WidgetStyle.iconSize),
            )
            Spacer(modifier = GlanceModifier.width(WidgetDimens.extraSmallSpacing))
            val text = context.getString(StringResIds.appName)
            WidgetText(
                text, Fonts.secondary, WidgetStyle.textSize, WidgetStyle.contentColor,
                GlanceModifier.padding(top = WidgetDimens.tinySpacing),
            )
        }
        // defaultWeight lets the illustration take whatever vertical space the header and bottom
        // rows leave, so it shrinks first on small widgets.
        Image(
            provider = ImageProvider(Images.chatIllustration),
            contentDescription = context.getString(Strings.startChat),
            modifier = GlanceModifier.fillMaxSize().defaultWeight().padding(WidgetDimens.largeSpacing),
        )
        // Both alignments centre the icon and label inside this full-width row so they read as a
        // single button.
        Row(
            modifier = GlanceModifier.fillMaxWidth()
                .padding(WidgetDimens.mediumSpacing)
                .background(WidgetStyle.buttonBackgroundColor)
                .cornerRadius(WidgetDimens.smallSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint gives the chat icon the same colour as the label text beside it.
            Image(
                provider = ImageProvider(Images.chatIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(WidgetStyle.contentColor),
            )
            Spacer(modifier = GlanceModifier.width(WidgetDimens.tinySpacing))
            WidgetText(
                context.getString(Strings.startChat), Fonts.primary, WidgetStyle.textSize,
                WidgetStyle.contentColor, GlanceModifier,
            )
        }
    }
}
