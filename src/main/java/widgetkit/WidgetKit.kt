/*
 * Shared building blocks for the Glance home-screen widgets: fixed sizes, day and night colours,
 * spacing, a text line, a full-width button and a cached rounded-rectangle bitmap. The colours are
 * ColorProviders with a day value and a night value, so Glance chooses between them by the system
 * theme when it draws.
 */
package widgetkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/** Sizes and colours shared by the two home-screen widgets. */
object WidgetStyle {
    val cornerRadius = 24.dp
    val iconSize = 24.dp
    val textSize = 16.sp
    /**
     * contentColor is backgroundColor with its day and night values swapped, and
     * buttonContentColor repeats backgroundColor, so button text has the same colour as the
     * widget's background.
     */
    val backgroundColor: ColorProvider = ColorProvider(day = Color.White, night = Color(0xFF1C1B1F))
    val buttonBackgroundColor: ColorProvider = ColorProvider(day = Color(0xFF6750A4), night = Color(0xFFD0BCFF))
    val contentColor: ColorProvider = ColorProvider(day = Color(0xFF1C1B1F), night = Color.White)
    val buttonContentColor: ColorProvider = ColorProvider(day = Color.White, night = Color(0xFF1C1B1F))
}

/** Spacing inside the widgets. */
object WidgetDimens {
    val tinySpacing = 2.dp
    val extraSmallSpacing = 4.dp
    val smallSpacing = 8.dp
    val mediumSpacing = 12.dp
    val largeSpacing = 16.dp
}

/** A line of widget text in the given font, size and colour. */
@Composable
fun WidgetText(text: String, font: FontFamily, size: TextUnit, color: ColorProvider, modifier: GlanceModifier) {
    // Unlike WidgetButton, this sets no font weight, so the text uses Glance's default weight.
    Text(text = text, modifier = modifier, style = TextStyle(color = color, fontSize = size, fontFamily = font))
}

/** A full-width rounded button that runs [action]. */
@Composable
fun WidgetButton(text: String, action: Action, modifier: GlanceModifier) {
    // The corner radius reuses largeSpacing (16 dp), not WidgetStyle.cornerRadius (24 dp). Padding
    // comes last, adding 8 dp above and below the label inside the coloured box.
    Box(
        modifier = modifier.fillMaxWidth().cornerRadius(WidgetDimens.largeSpacing)
            .background(WidgetStyle.buttonBackgroundColor).clickable(action)
            .padding(vertical = WidgetDimens.smallSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = TextStyle(color = WidgetStyle.buttonContentColor, fontSize = WidgetStyle.textSize, fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * A [width] x [height] bitmap filled with [backgroundArgb] and a rounded rectangle of [fillArgb]
 * over it, as a widget background.
 */
@Composable
fun rememberRoundedBitmap(width: Int, height: Int, fillArgb: Int, backgroundArgb: Int): Bitmap =
    remember(width, height, fillArgb, backgroundArgb) {
        // Cached by remember on all four arguments, so a new bitmap is drawn only when a size or a
        // colour changes.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            // The background is painted first, so the corners left outside the rounded rectangle
            // show it instead of transparency.
            canvas.drawColor(backgroundArgb)
            // The corner radius is a quarter of the width: a 400 × 200 bitmap gets 100 px corners,
            // which is half its height.
            val radius = width / 4f
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillArgb })
        }
    }
