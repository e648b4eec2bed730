package ai.elin.app.feature.ui.onboarding.question

/**
 * The steps of the onboarding questions, in the order they are shown; progress is spread over
 * this order.
 */
enum class QuestionScreen {
    QUESTION,
    ALLOW_NOTIFICATION,
    PRIVACY_POLICY,
}
