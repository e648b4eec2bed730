package ai.elin.app.feature.data.model.ui

/**
 * Where a starting user stands: signed out, without a name, with the onboarding questions
 * unfinished, or done.
 */
enum class OnboardingState {
    USER_NOT_LOGGED,
    NAME_NOT_SET,
    NOT_FINISHED,
    FINISHED,
}
