/*
 * Models the profile screens as serializable values and maps each one to a Child variant holding a
 * component built on the supplied ComponentContext. Being serializable lets the navigator save and
 * restore them.
 */
package ai.elin.app.feature.navigation.profile

import ai.elin.app.feature.navigation.Child
import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable

@Serializable
internal sealed class ProfileDestination {

    abstract fun createComponent(
        componentContext: ComponentContext,
    ): Child

    /**
     * Both destinations are data objects with no arguments, so each has exactly one instance.
     */
    @Serializable
    data object ProfileMain : ProfileDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.ProfileMain(
                component = ProfileMainComponent(
                    componentContext = componentContext,
                ),
            )
        }
    }

    @Serializable
    data object ChangeName : ProfileDestination() {
        override fun createComponent(componentContext: ComponentContext): Child {
            return Child.ChangeName(
                component = ChangeNameNavigationComponent(
                    componentContext = componentContext,
                ),
            )
        }
    }
}
