package app.di4

import app.missions.MissionsViewModel
import p1.ProgressCoordinator
import domain.usecase.ClearProgressUseCase
import domain.usecase.FetchMissionUseCase
import domain.usecase.FetchMissionsUseCase
import domain.usecase.HasNoProgressUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module { defineModule(this) }

private fun defineModule(module: Module) {
    with(module) {
        // There is one shared ProgressCoordinator, so both progress use cases work on the same
        // instance.
        single<ProgressCoordinator>(definition = SingleDefinition())
        // Factory definitions build a new use case on every lookup.
        factory<FetchMissionsUseCase>(definition = CoreFactory())
        factory<FetchMissionUseCase>(definition = SecondaryFactory())
        factory<ClearProgressUseCase>(definition = PrefsFactory())
        factory<HasNoProgressUseCase>(definition = StoreFactory())
        viewModel<MissionsViewModel>(definition = ToastViewModelFactory())
    }
}
