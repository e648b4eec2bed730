package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object PainterResources {
    val ic_close = R.drawable.ic_close
    val passwordShownIcon = R.drawable.password_shown_icon
    val passwordHiddenIcon = R.drawable.password_hidden_icon
}
