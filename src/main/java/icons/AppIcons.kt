package icons

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object AppIcons {
    val arrowDown = R.drawable.arrow_down
    fun backArrowPainter() = R.drawable.ic_arrow_back
    val close = R.drawable.ic_close
    val menu = R.drawable.menu
    val newChat = R.drawable.new_chat
    val retry = R.drawable.retry
}
