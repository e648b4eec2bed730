package ai.elin.app.feature.data.model.domain.feedback

/**
 * What a feedback is about; id is the type the server receives.
 */
enum class FeedbackType(val id: String) {
    CHAT("chat"),
    GENERIC("generic"),
}
