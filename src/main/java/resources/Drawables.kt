package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Drawables {
    val actionIcon = R.drawable.action_icon
    val appIcon = R.drawable.app_icon
    val calendar = R.drawable.calendar
    val card = R.drawable.card
    val chevronRight = R.drawable.chevron_right
    val ic_close = R.drawable.ic_close
    val ic_plugin = R.drawable.ic_plugin
    val lock = R.drawable.lock
    val plusLogo = R.drawable.plus_logo
}
