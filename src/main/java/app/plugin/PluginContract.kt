/*
 * Intents and effects for two plugin screens: an info screen that can notify, open the paywall or
 * report an existing subscription, and an install guide that can show help or completion. Actions
 * are UiEvents, and the effects are one-off signals without data.
 */
package app.plugin

import app.ui.UiEvent

sealed interface PluginInfoAction : UiEvent {
    data object ScreenView : PluginInfoAction
    data object Click : PluginInfoAction
    data object OpenPaywall : PluginInfoAction
}

sealed interface PluginInfoEffect {
    data object Notify : PluginInfoEffect
    data object ShowAlreadySubscribed : PluginInfoEffect
}

sealed interface PluginInstallGuideAction : UiEvent {
    data object ScreenView : PluginInstallGuideAction
    data object OpenPluginPage : PluginInstallGuideAction
    data object Install : PluginInstallGuideAction
    data object Next : PluginInstallGuideAction
    data object Retry : PluginInstallGuideAction
}

sealed interface PluginInstallGuideEffect {
    data object ShowInstallHelp : PluginInstallGuideEffect
    data object ShowInstallComplete : PluginInstallGuideEffect
}
