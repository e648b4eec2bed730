/*
 * Immutable personality hub self-scan state in which every field has a default, so the no-argument
 * constructor yields the starting values.
 */
package app.paywall

import ai.elin.app.feature.ui.personality.selfscan.SelfScanState
import app.ui.UiState

data class PersonalityHubTestSelfScanState(
    val selfScanState: SelfScanState = SelfScanState.NOT_STARTED,
    val hasSubscription: Boolean = false,
    val personalityTestProgress: Int = 0,
    val loveLanguageTestProgress: Int? = null,
    val socialMediaTestProgress: Int? = null,
    val questionsRemaining: Int = 5,
): UiState {
    companion object
}
