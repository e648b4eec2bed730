package app.root

import app.bootstrap2.SystemLocaleInitializer
import app.navigation2.StoreProvider
import app.onboarding2.ObserveOnboardingUseCase
import app.telnedor.DelayedJobLauncher
import app.usecase.GetStoredUserUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The two view models that MainActivity gets: routing, deep links, paywall, toasts and maintenance
 * (RootViewModel); tabs, chat-opener snackbar and appearance (RootNavigationViewModel); and what
 * only they use.
 */
val rootModule = module {
    viewModelOf(::RootViewModel)
    viewModelOf(::RootNavigationViewModel)
    // One idle chat opener timer for both: the one that home starts (RootViewModel) is the one that
    // opening the chat cancels (RootNavigationViewModel).
    singleOf(::DelayedJobLauncher)
    factoryOf(::SystemLocaleInitializer)
    factoryOf(::StoreProvider)
    factoryOf(::ObserveOnboardingUseCase)
    factoryOf(::GetStoredUserUseCase)
}
