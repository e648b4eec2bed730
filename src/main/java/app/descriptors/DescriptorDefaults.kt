package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object DescriptorDefaults {
    val feedbackTitle = R.string.feedback_banner_title
    val feedbackSubtitle = R.string.feedback_banner_subtitle
    val helpLineTitle = R.string.help_line_title
    val helpLineSubtitle = R.string.help_line_subtitle
}
