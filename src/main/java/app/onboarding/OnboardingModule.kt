/*
 * Registers the sign-in and onboarding graph in Koin. The analytics identifiers and all use cases
 * are factories, so each injection builds a fresh instance, while the screens' view models are
 * bound through Koin's viewModel definitions. Constructor parameters are resolved by type, so
 * every parameter of a class listed here must be bound in this or another loaded module. Two
 * classes named LogoutUseCase are registered: app.session's, and app.account's under the alias
 * ProfileLogoutUseCase.
 */
package app.onboarding

import app.account.CreateAccountUseCase
import app.account.EmailPasswordSignInUseCase
import app.account.GoogleSignInUseCase
import app.account.LogoutUseCase as ProfileLogoutUseCase
import app.account.RecoverPasswordUseCase
import app.account.SignInWithCodeUseCase
import app.analytics.CustomerIoIdentifier
import app.analytics.UserIdentificationTracker
import app.login.LoginViewModel
import app.onboarding.question.QuestionViewModel
import app.onboarding2.FetchQuestionsUseCase
import app.onboarding2.GetOnboardingAnswerUseCase
import app.onboarding2.OnboardingNameUseCase
import app.onboarding2.OnboardingStateUseCase
import app.onboarding2.OnboardingSync
import app.onboarding2.SaveAnswerUseCase
import app.session.OnboardingDataSync
import app.session.OnboardingStateResolver
import app.session.SessionBootstrapper
import app.session.SessionRefresher
import app.telnedor.DelayedJobLauncher
import app.usecase.SaveAllowNotificationsUseCase
import enterName.EnterNameViewModel
import intro.IntroViewModel
import notifications2.AllowNotificationsViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import app.session.LogoutSession
import app.session.LogoutUseCase

/**
 * Sign-in, the session bootstrap after it, and the onboarding screens (intro, login, enter name,
 * questions, allow notifications) with their use cases.
 */
val onboardingModule = module {
    // These are factories, not singles, so no identifier instance is shared between injections.
    factoryOf(::CustomerIoIdentifier)
    factoryOf(::UserIdentificationTracker)

    factoryOf(::EmailPasswordSignInUseCase)
    factoryOf(::GoogleSignInUseCase)
    factoryOf(::SignInWithCodeUseCase)
    factoryOf(::CreateAccountUseCase)
    factoryOf(::RecoverPasswordUseCase)
    factoryOf(::SessionBootstrapper)
    factoryOf(::SessionRefresher)
    factoryOf(::OnboardingDataSync)
    factoryOf(::OnboardingStateResolver)
    factoryOf(::OnboardingNameUseCase)
    factoryOf(::GetOnboardingAnswerUseCase)
    factoryOf(::FetchQuestionsUseCase)
    factoryOf(::OnboardingStateUseCase)
    factoryOf(::SaveAnswerUseCase)
    factoryOf(::OnboardingSync)
    factoryOf(::SaveAllowNotificationsUseCase)
    // This is app.session.LogoutUseCase; the app.account one is registered below under the
    // ProfileLogoutUseCase alias, so both types resolve separately.
    factoryOf(::LogoutUseCase)
    factoryOf(::LogoutSession)
    factoryOf(::ProfileLogoutUseCase)

    // viewModelOf fills every constructor parameter with get(), so a missing binding for any
    // parameter fails when the view model is first created.
    viewModelOf(::LoginViewModel)
    // A timer of the intro's own: the root's idle chat opener timer (rootModule) is another.
    viewModel { IntroViewModel(DelayedJobLauncher(), get()) }
    viewModelOf(::EnterNameViewModel)
    viewModelOf(::QuestionViewModel)
    viewModelOf(::AllowNotificationsViewModel)
}
