/*
 * Builds the MissionsViewModel for the module's viewModel definition, resolving each of its eight
 * dependencies from the scope by type with no qualifier and no parameters. The mission and
 * progress use cases come from factory definitions, so each new view model gets new instances, but
 * both progress use cases wrap the one shared ProgressCoordinator.
 */
package app.di4

import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.navigation2.DeepLinkDestinationSaver
import app.navigation2.ResolveDeepLinkUseCase
import app.missions.MissionsViewModel
import app.web.WebNavigator
import domain.usecase.ClearProgressUseCase
import domain.usecase.FetchMissionsUseCase
import domain.usecase.HasNoProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ToastViewModelFactory : Function2<Scope, ParametersHolder, MissionsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MissionsViewModel = create(p1, p2)

    fun create(viewModel: Scope, it: ParametersHolder): MissionsViewModel {
        // Named arguments pin each resolved type to its parameter: HasNoProgressUseCase fills
        // getShouldShowProgressWelcomeCardUseCase and ClearProgressUseCase fills
        // setProgressWelcomeCardSeenUseCase, so swapping the two types would swap what those slots
        // do.
        return MissionsViewModel(
            webNavigator = viewModel.get<WebNavigator>(WebNavigator::class, null, null),
            getShouldShowProgressWelcomeCardUseCase = viewModel.get<HasNoProgressUseCase>(HasNoProgressUseCase::class, null, null),
            setProgressWelcomeCardSeenUseCase = viewModel.get<ClearProgressUseCase>(ClearProgressUseCase::class, null, null),
            getMissionsUseCase = viewModel.get<FetchMissionsUseCase>(FetchMissionsUseCase::class, null, null),
            processDeepLinkUseCase = viewModel.get<ResolveDeepLinkUseCase>(ResolveDeepLinkUseCase::class, null, null),
            trackEventUseCase = viewModel.get<ClickEventTracker>(ClickEventTracker::class, null, null),
            trackScreenEventUseCase = viewModel.get<ScreenEventTracker>(ScreenEventTracker::class, null, null),
            openDeeplinkDestinationUseCase = viewModel.get<DeepLinkDestinationSaver>(DeepLinkDestinationSaver::class, null, null),
        )
    }
}
