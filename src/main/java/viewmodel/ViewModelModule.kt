/*
 * Declares a Koin module that builds use cases, a repository and view models from constructor
 * references, so Koin resolves each constructor parameter from other definitions when the object
 * is created. The factories give every injection a new instance, while the view models are
 * registered with viewModelOf and follow Koin's view-model scoping.
 */
package viewmodel

import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsViewModel
import app.billing.usecase.PaywallScreenProvider
import app.billing.usecase.ShowPaywallOnLaunchUseCase
import app.bootstrap2.AppearanceFlowProvider
import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.DeleteUserUseCase
import app.feature.changeemail.ChangeEmailViewModel
import app.plugin.PluginInfoViewModel
import app.plugin.PluginInstallGuideViewModel
import app.session.SaveUserAvatarUseCase
import app.session.UpdateUserSettingsUseCase
import appearance.ObserveAppearanceUseCase
import changename.ChangeNameViewModel
import changepassword.ChangePasswordViewModel
import chatsettings.ChatSettingsViewModel
import notifications.NotificationsSettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import profile.ProfileViewModel
import repository.UserRepository
import repository.UserRepositoryImpl

val viewModelModule: Module = module {
    // The profile's use cases and the paywall on launch.
    factoryOf(::UpdateUserSettingsUseCase)
    factoryOf(::ShowPaywallOnLaunchUseCase)
    factoryOf(::PaywallScreenProvider)
    factoryOf(::DeleteUserUseCase)
    // bind makes this factory also answer requests for ObserveAppearanceUseCase, so code asking
    // for that type gets an AppearanceFlowProvider.
    factoryOf(::AppearanceFlowProvider) bind ObserveAppearanceUseCase::class
    // Requests for UserRepository are served by a new UserRepositoryImpl each time.
    factoryOf(::UserRepositoryImpl) bind UserRepository::class
    factoryOf(::SaveUserAvatarUseCase)

    // Creating a view model fails if any of its constructor parameters has no definition in a
    // loaded module.
    viewModelOf(::ProfileViewModel)
    viewModelOf(::ChatSettingsViewModel)
    viewModelOf(::ChangeNameViewModel)
    viewModelOf(::ChangePasswordViewModel)
    viewModelOf(::ChangeEmailViewModel)
    viewModelOf(::NotificationsSettingsViewModel)
    viewModelOf(::DeleteAccountViewModel)
    viewModelOf(::PluginInfoViewModel)
    viewModelOf(::PluginInstallGuideViewModel)
    viewModelOf(::SubscriptionSettingsViewModel)
}
