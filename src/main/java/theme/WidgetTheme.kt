package theme

import androidx.glance.color.ColorProviders
import androidx.glance.color.DynamicThemeColorProviders
import androidx.glance.text.FontFamily

/** The widgets follow the device's (dynamic) colours. */
object WidgetTheme {
    val colors: ColorProviders = DynamicThemeColorProviders
}

/** The widgets' fonts: system fonts, as widgets can't load the app's own. */
object Fonts {
    val primary = FontFamily.SansSerif
    val secondary = FontFamily.Serif
}
