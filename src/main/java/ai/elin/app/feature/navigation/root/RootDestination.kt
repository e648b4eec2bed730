/*
 * Models the two top-level app flows as serializable destinations. createComponent turns each into
 * a Child holding either the onboarding navigator or the main navigator, so the root can hand over
 * between the two flows.
 */
package ai.elin.app.feature.navigation.root

import ai.elin.app.feature.navigation.Child
import ai.elin.app.feature.navigation.main.MainNavigationArgs
import ai.elin.app.feature.navigation.onboarding.OnboardingComponent
import ai.elin.app.feature.navigation.onboarding.OnboardingDestination
import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable

@Serializable
internal sealed class RootDestination {

    abstract fun createComponent(
        componentContext: ComponentContext,
    ): Child

    /**
     * The nested OnboardingDestination lets the root open onboarding at any of its screens. For
     * example, Onboarding(OnboardingDestination.Login) starts directly at login, and that value is
     * handed to OnboardingComponent.
     */
    @Serializable
    data class Onboarding(
        val initialDestination: OnboardingDestination,
    ) : RootDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Onboarding(
                component = OnboardingComponent(
                    componentContext = componentContext,
                    initialDestination = initialDestination,
                ),
            )
        }
    }

    /**
     * MainNavigationArgs is stored in the destination and passed positionally to
     * MainNavigationComponent, so it must be serializable as well.
     */
    @Serializable
    internal data class Main(
        val args: MainNavigationArgs,
    ) : RootDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Main(
                component = MainNavigationComponent(componentContext, args),
            )
        }
    }
}
