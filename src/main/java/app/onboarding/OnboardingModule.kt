package app.onboarding

import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.account.GoogleSignInUseCase
import app.account.LogoutUseCase as ProfileLogoutUseCase
import app.account.RecoverPasswordUseCase
import app.account.SignInWithCodeUseCase
import app.analytics.ClickEventTracker
import app.analytics.CustomerIoIdentifier
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.analytics.UserIdentificationTracker
import app.billing.usecase.GetSubscriptionInfoUseCase
import app.billing.usecase.InitRevenueCatUseCase
import app.login.LoginViewModel
import app.news.NewsAlertSync
import app.onboarding.question.QuestionViewModel
import app.onboarding2.FetchQuestionsUseCase
import app.onboarding2.GetOnboardingAnswerUseCase
import app.onboarding2.OnboardingNameUseCase
import app.onboarding2.OnboardingStateUseCase
import app.onboarding2.OnboardingSync
import app.onboarding2.SaveAnswerUseCase
import app.permissions.AndroidPermissionChecker
import app.permissions.PermissionChecker
import app.session.OnboardingDataSync
import app.session.OnboardingStateResolver
import app.session.SessionBootstrapper
import app.session.SessionRefresher
import app.session.SyncQuestionsUseCase
import app.session.UpdateUserUseCase
import app.telnedor.DelayedJobLauncher
import app.toast.ShowToastUseCase
import app.toast.ToastStore
import app.usecase.SaveAllowNotificationsUseCase
import app.usecase.UpdateNotificationTokenUseCase
import app.web.WebNavigator
import enterName.EnterNameViewModel
import intro.IntroViewModel
import notifications2.AllowNotificationsViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import personality.AnswersResetter
import personality.QuestionsPrefetcher
import personality.UserQuestionsSync
import app.chat.ClearHistoryUseCase
import app.chat.SaveSessionUseCase
import app.news.NewsLoader
import app.session.LogoutSession
import app.session.LogoutUseCase

/**
 * Sign-in, the session bootstrap after it, and the onboarding screens (intro, login, enter name,
 * questions, allow notifications) with their use cases.
 */
val onboardingModule = module {
    singleOf(::ToastStore)
    singleOf(::WebNavigator)
    factoryOf(::ShowToastUseCase)
    factoryOf(::ClickEventTracker)
    factoryOf(::ScreenEventTracker)
    factoryOf(::FacebookEventTracker)
    factoryOf(::CustomerIoIdentifier)
    factoryOf(::UserIdentificationTracker)
    factoryOf(::AndroidPermissionChecker) bind PermissionChecker::class

    factoryOf(::EmailPasswordSignInUseCase)
    factoryOf(::GoogleSignInUseCase)
    factoryOf(::SignInWithCodeUseCase)
    factoryOf(::CreateAccountUseCase)
    factoryOf(::RecoverPasswordUseCase)
    factoryOf(::SessionBootstrapper)
    factoryOf(::SessionRefresher)
    factoryOf(::OnboardingDataSync)
    factoryOf(::OnboardingStateResolver)
    factoryOf(::UserQuestionsSync)
    factoryOf(::NewsAlertSync)
    factoryOf(::SyncQuestionsUseCase)
    factoryOf(::GetSubscriptionInfoUseCase)
    factoryOf(::InitRevenueCatUseCase)
    factoryOf(::UpdateUserUseCase)
    factoryOf(::OnboardingNameUseCase)
    factoryOf(::GetOnboardingAnswerUseCase)
    factoryOf(::FetchQuestionsUseCase)
    factoryOf(::OnboardingStateUseCase)
    factoryOf(::SaveAnswerUseCase)
    factoryOf(::OnboardingSync)
    factoryOf(::SaveAllowNotificationsUseCase)
    factoryOf(::UpdateNotificationTokenUseCase)
    factoryOf(::DelayedJobLauncher)
    factoryOf(::ClearHistoryUseCase)
    factoryOf(::SaveSessionUseCase)
    factoryOf(::AnswersResetter)
    factoryOf(::QuestionsPrefetcher)
    factoryOf(::NewsLoader)
    factoryOf(::LogoutUseCase)
    factoryOf(::LogoutSession)
    factoryOf(::ProfileLogoutUseCase)

    viewModelOf(::LoginViewModel)
    viewModelOf(::IntroViewModel)
    viewModelOf(::EnterNameViewModel)
    viewModelOf(::QuestionViewModel)
    viewModelOf(::AllowNotificationsViewModel)
}
