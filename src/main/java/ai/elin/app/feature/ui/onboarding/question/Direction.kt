package ai.elin.app.feature.ui.onboarding.question

/**
 * Which way the question pages slide; multiplier gives the sign of the offset.
 */
enum class Direction(val multiplier: Int) {
    FORWARD(1),
    BACKWARD(-1),
}
