/*
 * Each case is one routing instruction: data classes carry what the target needs (onboarding
 * state, question, home or chat arguments, a blog id, a URL, or a toast's UiText and inverted
 * flag), while objects such as Login, Maintenance or WebClose need none. Being sealed, its cases
 * are fixed within this module and package, so a when over it can be exhaustive.
 */
package app.root

import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import app.text.UiText

/**
 * Where RootViewModel sends the app: the onboarding route, deep links, web pages, toasts and
 * maintenance. Done ends the splash.
 */
sealed interface NavigationEvent {
    data class Onboarding(val state: OnboardingState) : NavigationEvent
    data object Login : NavigationEvent
    data object Name : NavigationEvent
    data class Questions(val args: QuestionArgs) : NavigationEvent
    data object Permissions : NavigationEvent
    data class Home(val args: HomeArgs) : NavigationEvent
    data object Done : NavigationEvent
    data class Chat(val args: ChatArgs) : NavigationEvent
    data object SelfScan : NavigationEvent
    data class Blog(val id: Int) : NavigationEvent
    data object Blogs : NavigationEvent
    data object Maintenance : NavigationEvent
    data class Web(val url: String) : NavigationEvent
    data object WebClose : NavigationEvent
    data class Toast(val message: UiText, val inverted: Boolean) : NavigationEvent
}
