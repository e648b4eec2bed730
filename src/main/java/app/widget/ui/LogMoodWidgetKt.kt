/*
 * Builds the Glance body of a widget that either invites the user to log a mood (when mood is
 * null) or shows the current mood with an update button. A single start-activity action, built
 * from a deep-link intent to MainActivity, is attached to the whole card and to every button, so
 * any tap opens the same screen. The outer Box stacks three layers in order: a 100dp header band,
 * the content column of title, image and optional button, and, only for a set mood, a top layer
 * with a white band and the update button. The null check on mood picks the header, the title
 * string, the image and which button appears.
 */
package app.widget.ui

import ai.elin.app.android.MainActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import app.home2.Mood
import shared.Images
import resources.Strings
import theme.Fonts
import widgetkit.WidgetButton
import widgetkit.WidgetDimens
import widgetkit.WidgetStyle
import widgetkit.WidgetText
import widgetkit.rememberRoundedBitmap

@Composable
internal fun logMoodWidgetContent(context: Context, mood: Mood?) {
    val intent = Intent(context, MainActivity::class.java).apply {
        data = Uri.parse("elinai://openMyMood")
        // NEW_TASK is needed to start an activity from a non-activity context such as a widget
        // host, and CLEAR_TOP removes any activities above an existing MainActivity in that task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    // The same action is reused below for the card click and the buttons, so every tap target
    // opens the mood deep link.
    val action = actionStartActivity(intent)

    // Children of a Box are drawn in declaration order, so later layers sit on top of the header
    // band.
    Box(
        modifier = GlanceModifier.fillMaxSize()
            .cornerRadius(WidgetStyle.cornerRadius)
            .clickable(action)
            .background(WidgetStyle.backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Header band: the mood's colour when a mood is set, otherwise a placeholder image
            val header = if (mood == null) {
                ImageProvider(Images.moodHeaderBackground)
            } else {
                // With a mood set, the header comes from a 100 by 100 bitmap from
                // rememberRoundedBitmap, passing the mood colour at alpha 0.2 and white.
                ImageProvider(
                    rememberRoundedBitmap(100, 100, mood.color.copy(alpha = 0.2f).toArgb(), Color.White.toArgb())
                )
            }
            // This empty Box only paints the header; TopCenter alignment of its parent pins it to
            // the top edge.
            Box(modifier = GlanceModifier.fillMaxWidth().height(100.dp).background(header)) {}
        }
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val title: String = if (mood == null) {
                context.getString(Strings.logMoodTitle)
            } else {
                context.getString(Strings.currentMoodTitle)
            }
            WidgetText(
                title, Fonts.primary, WidgetStyle.textSize, WidgetStyle.contentColor,
                GlanceModifier.padding(WidgetDimens.smallSpacing),
            )
            if (mood == null) {
                Image(
                    provider = ImageProvider(Images.logMoodIllustration),
                    contentDescription = context.getString(Strings.logMoodAction),
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight()
                        .padding(vertical = WidgetDimens.largeSpacing),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // The extra 32dp of bottom padding leaves the mood icon less height than the
                // no-mood illustration gets.
                Image(
                    provider = ImageProvider(mood.iconRes),
                    contentDescription = context.getString(mood.title),
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight()
                        .padding(vertical = WidgetDimens.largeSpacing)
                        .padding(bottom = 32.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            // Only the no-mood state gets a button here; the set-mood state gets its update button
            // from the top layer below.
            if (mood == null) {
                WidgetButton(
                    context.getString(Strings.logMoodAction), action,
                    GlanceModifier.padding(WidgetDimens.mediumSpacing),
                )
            }
        }
        // This Column has no size modifier, so it wraps its content and is placed by the outer
        // Box's Center alignment.
        if (mood != null) {
            // The second colour is the widget background resolved against this context through
            // getColor.
            val bitmap = rememberRoundedBitmap(
                100, 100, Color.White.toArgb(), WidgetStyle.backgroundColor.getColor(context).toArgb()
            )
            Column {
                Box(modifier = GlanceModifier.fillMaxWidth().height(60.dp).background(ImageProvider(bitmap))) {}
                WidgetButton(
                    context.getString(Strings.updateMoodAction),
                    action,
                    GlanceModifier.padding(horizontal = WidgetDimens.mediumSpacing)
                        .padding(bottom = WidgetDimens.mediumSpacing)
                        .padding(top = WidgetDimens.extraSmallSpacing)
                        .background(WidgetStyle.backgroundColor),
                )
            }
        }
    }
}
