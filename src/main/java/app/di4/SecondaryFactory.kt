/*
 * Builds a FetchMissionUseCase for Koin from the scope's ElinApiManager, with no qualifier and no
 * parameters; invoke only forwards to create.
 */
package app.di4

import domain.usecase.FetchMissionUseCase
import network.api.ElinApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SecondaryFactory : Function2<Scope, ParametersHolder, FetchMissionUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchMissionUseCase = create(p1, p2)

    fun create(factory: Scope, it: ParametersHolder): FetchMissionUseCase {
        return FetchMissionUseCase(factory.get<ElinApiManager>(ElinApiManager::class, null, null))
    }
}
