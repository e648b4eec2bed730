package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object StringKeys {
    val chatFeedbackTitle = R.string.chat_feedback_title
    val feedbackHint = R.string.feedback_hint
    val feedbackTitle = R.string.feedback_title
    val submit = R.string.submit
    val submitFeedback = R.string.submit_feedback
}
