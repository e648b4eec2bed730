package app.root

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The two view models that MainActivity gets: routing, deep links, paywall, toasts and maintenance
 * (RootViewModel); tabs, chat-opener snackbar and appearance (RootNavigationViewModel).
 */
val rootModule = module {
    viewModelOf(::RootViewModel)
    viewModelOf(::RootNavigationViewModel)
}
