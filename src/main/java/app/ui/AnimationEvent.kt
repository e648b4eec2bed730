/*
 * Two parameterless events, each naming one finish animation for the UI to play.
 */
package app.ui

sealed class AnimationEvent {
    data object ShowFinishedOnboardingAnimation : AnimationEvent()
    data object ShowFinishedNotificationAnimation : AnimationEvent()
}
