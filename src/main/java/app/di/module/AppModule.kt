/*
 * Registers the app's dependencies with Koin so that other code can obtain them through get or
 * injection. The single definitions keep one shared instance for the life of the container, which
 * lets every consumer see the same store state. The factory definitions build a new instance on
 * each request. Three nested Function2 classes build MoodChatTrigger, UserSessionChecker and
 * MoodWidgetUpdater by pulling their constructor arguments from the resolving Scope.
 */
package app.di.module

import network.api.ElinApiManager
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.chat.ChatOpenerUseCase
import app.home2.HomeViewModel
import app.onboarding2.ResetOnboardingUseCase
import app.session.ObserveCachedUserUseCase
import app.session.ObserveUserUseCase
import app.store.SnackbarStore
import app.telnedor.RegionCompareAction
import app.toast.ShowToastUseCase
import app.toast.ToastFlowSource
import app.toast.ToastStore
import app.web.WebNavigator
import snackbar.ShowSnackbarUseCase
import snackbar.SnackbarObserver
import app.mood.MoodChatTrigger
import app.mood.MoodWidgetUpdater
import app.mood.UserSessionChecker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.analytics.FacebookEventTracker
import app.permissions.AndroidPermissionChecker
import app.permissions.PermissionChecker
import paywall.PaywallStore
import app.billing.usecase.InitRevenueCatUseCase
import app.billing.usecase.SetIntroPaywallShowedUseCase
import app.billing.usecase.ShowPaywallUseCase
import app.billing.usecase.GetSubscriptionInfoUseCase
import app.session.SyncQuestionsUseCase
import app.session.UpdateUserUseCase
import app.usecase.UpdateNotificationTokenUseCase
import app.clipboard.ClipboardCopierImpl
import app.clipboard.ClipboardCopier
import org.koin.dsl.bind
import app.user.UserPersistenceWrapper
import widget.WidgetManager

object AppModule {
    val module: Module = module {

        // Koin infers each factory's type from its definition's Function2 return type, so these
        // three lines register MoodChatTrigger, UserSessionChecker and MoodWidgetUpdater.
        factory(definition = RepositoryDefinition())
        factory(definition = StoreDefinition())
        factory(definition = ServiceDefinition())

        // The home screen: its view model takes HomeArgs through parametersOf.
        viewModelOf(::HomeViewModel)
        factoryOf(::ObserveUserUseCase)
        factoryOf(::ObserveCachedUserUseCase)
        factoryOf(::ResetOnboardingUseCase)
        factoryOf(::ClickEventTracker)
        factoryOf(::ScreenEventTracker)
        factoryOf(::FacebookEventTracker)
        // A single WebNavigator is created on first request and then reused by every caller.
        singleOf(::WebNavigator)
        // What several parts share: the user, permissions, the paywall and billing, the clipboard.
        factoryOf(::UpdateUserUseCase)
        factoryOf(::SyncQuestionsUseCase)
        factoryOf(::UpdateNotificationTokenUseCase)
        // The bind lets callers ask for PermissionChecker and still receive a fresh
        // AndroidPermissionChecker on each request.
        factoryOf(::AndroidPermissionChecker) bind PermissionChecker::class
        // Paywall state lives in this one shared PaywallStore, so any use case that reads it sees
        // the same state as one that writes it.
        singleOf(::PaywallStore)
        factoryOf(::InitRevenueCatUseCase)
        factoryOf(::SetIntroPaywallShowedUseCase)
        factoryOf(::ShowPaywallUseCase)
        factoryOf(::GetSubscriptionInfoUseCase)
        // This one ClipboardCopierImpl instance is returned whether callers request
        // ClipboardCopier or the implementation type.
        singleOf(::ClipboardCopierImpl) bind ClipboardCopier::class
        // One store each, so what a use case shows reaches the root screen's observer.
        singleOf(::ToastStore)
        factoryOf(::ShowToastUseCase)
        factoryOf(::ToastFlowSource)
        singleOf(::SnackbarStore)
        factoryOf(::ShowSnackbarUseCase)
        factoryOf(::SnackbarObserver)
        factoryOf(::RegionCompareAction)
        factoryOf(::ChatOpenerUseCase)
    }

    /**
     * Dependencies are resolved from the scope only when a MoodChatTrigger is requested, so
     * declaration order in the module does not matter. MoodWidgetUpdater comes from
     * ServiceDefinition, and the null qualifier picks the unqualified definition. The incoming
     * parameters are ignored.
     */
    internal class RepositoryDefinition : Function2<Scope, ParametersHolder, MoodChatTrigger> {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ): MoodChatTrigger {
            return MoodChatTrigger(
                elinApiManager = scope.get(ElinApiManager::class, null, null),
                triggerChatOpenerUseCase = scope.get(ChatOpenerUseCase::class, null, null),
                updateMoodWidget = scope.get(MoodWidgetUpdater::class, null, null)
            )
        }
    }

    /**
     * Builds UserSessionChecker from the scope's ElinApiManager and UserPersistenceWrapper. It
     * ignores any parametersOf values, so callers cannot override these.
     */
    internal class StoreDefinition : Function2<Scope, ParametersHolder, UserSessionChecker> {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ): UserSessionChecker {
            return UserSessionChecker(
                elinApiManager = scope.get(ElinApiManager::class, null, null),
                userRepository = scope.get(UserPersistenceWrapper::class, null, null)
            )
        }
    }

    /**
     * Builds MoodWidgetUpdater from the scope's WidgetManager and ignores any parameters.
     * MoodChatTrigger receives its updater through this definition.
     */
    internal class ServiceDefinition : Function2<Scope, ParametersHolder, MoodWidgetUpdater> {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ): MoodWidgetUpdater {
            return MoodWidgetUpdater(
                widgetManager = scope.get(WidgetManager::class, null, null),
            )
        }
    }

}
