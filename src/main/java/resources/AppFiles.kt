package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object AppFiles {
    val pluginAnimation = R.raw.plugin_animation
}
