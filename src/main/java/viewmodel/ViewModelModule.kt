package viewmodel

import ai.elin.app.feature.ui.profile.subscription.SubscriptionSettingsViewModel
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.billing.usecase.GetSubscriptionInfoUseCase
import app.billing.usecase.InitRevenueCatUseCase
import app.billing.usecase.PaywallScreenProvider
import app.billing.usecase.SetIntroPaywallShowedUseCase
import app.billing.usecase.ShowPaywallOnLaunchUseCase
import app.billing.usecase.ShowPaywallUseCase
import app.bootstrap2.AppearanceFlowProvider
import app.clipboard.ClipboardCopier
import app.clipboard.ClipboardCopierImpl
import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.DeleteUserUseCase
import app.feature.changeemail.ChangeEmailViewModel
import app.permissions.AndroidPermissionChecker
import app.permissions.PermissionChecker
import app.plugin.PluginInfoViewModel
import app.plugin.PluginInstallGuideViewModel
import app.session.ObserveCachedUserUseCase
import app.session.ObserveUserUseCase
import app.session.SaveUserAvatarUseCase
import app.session.SyncQuestionsUseCase
import app.session.UpdateUserSettingsUseCase
import app.session.UpdateUserUseCase
import app.toast.ShowToastUseCase
import app.toast.ToastStore
import app.usecase.RegisterDeviceFcmTokenUseCase
import app.usecase.UpdateNotificationTokenUseCase
import app.web.WebNavigator
import appearance.ObserveAppearanceUseCase
import changename.ChangeNameViewModel
import changepassword.ChangePasswordViewModel
import chatsettings.ChatSettingsViewModel
import notifications.NotificationsSettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import paywall.PaywallStore
import profile.ProfileViewModel
import repository.UserRepository
import repository.UserRepositoryImpl

val viewModelModule: Module = module {
    // What the profile's screens share: toasts, the stored user, analytics and the paywall.
    singleOf(::ToastStore)
    factoryOf(::ShowToastUseCase)
    factoryOf(::ObserveCachedUserUseCase)
    factoryOf(::ObserveUserUseCase)
    factoryOf(::UpdateUserUseCase)
    factoryOf(::UpdateUserSettingsUseCase)
    factoryOf(::ClickEventTracker)
    factoryOf(::ScreenEventTracker)
    factoryOf(::FacebookEventTracker)
    singleOf(::PaywallStore)
    factoryOf(::InitRevenueCatUseCase)
    factoryOf(::SetIntroPaywallShowedUseCase)
    factoryOf(::ShowPaywallUseCase)
    factoryOf(::ShowPaywallOnLaunchUseCase)
    factoryOf(::PaywallScreenProvider)
    factoryOf(::SyncQuestionsUseCase)
    factoryOf(::GetSubscriptionInfoUseCase)
    factoryOf(::AndroidPermissionChecker) bind PermissionChecker::class
    factoryOf(::RegisterDeviceFcmTokenUseCase)
    factoryOf(::UpdateNotificationTokenUseCase)
    factoryOf(::DeleteUserUseCase)
    factoryOf(::AppearanceFlowProvider) bind ObserveAppearanceUseCase::class
    factoryOf(::ClipboardCopierImpl) bind ClipboardCopier::class
    factoryOf(::UserRepositoryImpl) bind UserRepository::class
    factoryOf(::SaveUserAvatarUseCase)
    singleOf(::WebNavigator)

    // viewModelOf resolves constructor parameters from Koin; each must have a binding.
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
