/*
 * Models each onboarding screen as a serializable value and turns it into the matching Child
 * variant wrapping a freshly built component. A navigator holds these values and calls
 * createComponent with the ComponentContext it made for that entry. Being @Serializable lets
 * kotlinx.serialization save and rebuild the values, so any payload they carry must be
 * serializable too.
 */
package ai.elin.app.feature.navigation.onboarding

import ai.elin.app.feature.navigation.Child
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable

@Serializable
internal sealed class OnboardingDestination {

    /**
     * Each subclass returns its own Child variant, so callers can switch on the variant to pick
     * what to show.
     */
    abstract fun createComponent(
        componentContext: ComponentContext,
    ): Child

    @Serializable
    data object ElinIntro : OnboardingDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Intro(
                component = ElinIntroNavigationComponent(
                    componentContext = componentContext,
                ),
            )
        }
    }

    @Serializable
    data object EnterName : OnboardingDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Name(
                component = CreateNameNavigationComponent(
                    componentContext = componentContext,
                ),
            )
        }
    }

    /**
     * The only onboarding destination with data: QuestionArgs is kept here and passed unchanged to
     * OnboardingQuestionComponent. As a data class, two questions with equal args are equal
     * destinations.
     */
    @Serializable
    data class OnboardingQuestion(
        val args: QuestionArgs,
    ) : OnboardingDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Question(
                component = OnboardingQuestionComponent(
                    componentContext = componentContext,
                    args = args,
                ),
            )
        }
    }

    @Serializable
    data object Login : OnboardingDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.Login(
                component = LoginNavigationComponent(
                    componentContext = componentContext,
                ),
            )
        }
    }
}
