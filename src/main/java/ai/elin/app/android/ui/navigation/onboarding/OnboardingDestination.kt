package ai.elin.app.android.ui.navigation.onboarding

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface OnboardingDestination {
    @Serializable
    data object Root : OnboardingDestination

    @Serializable
    data object ElinIntro : OnboardingDestination

    @Serializable
    data object Login : OnboardingDestination

    @Serializable
    data object EnterName : OnboardingDestination
}
