/*
 * Serializable home destinations, each of which builds its own NavigationChild from a
 * ComponentContext through createComponent. Home and BlogDetail wrap the context in a
 * DestinationContext, and BlogDetail also passes its blogId. MyPersonality and SelfScanIntro wrap
 * the context in a ScreenComponent, each with its own fixed number.
 */
package ai.elin.app.feature.navigation.home

import child.BlogDetailChild
import child.HomeChild
import child.MyPersonalityChild
import child.SelfScanIntroChild
import component.NavigationChild
import context.ComponentContext
import destination.DestinationContext
import kotlinx.serialization.Serializable
import screen.ScreenComponent

@Serializable
sealed class HomeDestination {
    @Serializable
    data object Home : HomeDestination() {
        override fun createComponent(componentContext: ComponentContext): NavigationChild =
            HomeChild(DestinationContext(componentContext))
    }

    @Serializable
    data object MyPersonality : HomeDestination() {
        override fun createComponent(componentContext: ComponentContext): NavigationChild =
            MyPersonalityChild(ScreenComponent(componentContext, 3))
    }

    @Serializable
    data class BlogDetail(val blogId: Int) : HomeDestination() {
        override fun createComponent(componentContext: ComponentContext): NavigationChild =
            BlogDetailChild(DestinationContext(componentContext, blogId))
    }

    @Serializable
    data object SelfScanIntro : HomeDestination() {
        override fun createComponent(componentContext: ComponentContext): NavigationChild =
            SelfScanIntroChild(ScreenComponent(componentContext, 7))
    }

    abstract fun createComponent(componentContext: ComponentContext): NavigationChild
}
