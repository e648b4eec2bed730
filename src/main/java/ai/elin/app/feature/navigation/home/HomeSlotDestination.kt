/*
 * Serializable slot destinations for home. Its one case, SelfScanQuestions, builds its
 * NavigationChild by wrapping the context in a ScreenComponent.
 */
package ai.elin.app.feature.navigation.home

import child.SelfScanQuestionsChild
import component.NavigationChild
import context.ComponentContext
import kotlinx.serialization.Serializable
import screen.ScreenComponent

@Serializable
sealed class HomeSlotDestination {
    @Serializable
    data object SelfScanQuestions : HomeSlotDestination() {
        override fun createComponent(componentContext: ComponentContext): NavigationChild =
            SelfScanQuestionsChild(ScreenComponent(componentContext, 8))
    }

    /**
     * Every subclass must override this, so adding a case means also supplying its factory.
     */
    abstract fun createComponent(componentContext: ComponentContext): NavigationChild
}
