package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object DrawableKeys {
    val closeIcon = R.drawable.ic_close
    val feedbackIcon = R.drawable.ic_feedback
    val tickCircleIcon = R.drawable.tick_circle_icon
}
