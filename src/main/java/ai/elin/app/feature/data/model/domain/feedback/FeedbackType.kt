package ai.elin.app.feature.data.model.domain.feedback

import ai.elin.app.android.R

/**
 * What a feedback is about; id is the type the server receives and label its name in the picker.
 */
enum class FeedbackType(val id: String, val label: Int) {
    CHAT("chat", R.string.feedback_type_chat),
    GENERIC("generic", R.string.feedback_type_generic),
}
