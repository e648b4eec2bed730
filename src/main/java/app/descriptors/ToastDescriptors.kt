package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object ToastDescriptors {
    fun feedbackThanks() = R.string.feedback_thanks
}
