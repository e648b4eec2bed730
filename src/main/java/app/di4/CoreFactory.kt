/*
 * Builds a FetchMissionsUseCase for Koin from the scope's ElinApiManager, with no qualifier and no
 * parameters; invoke only forwards to create.
 */
package app.di4

import domain.usecase.FetchMissionsUseCase
import network.api.ElinApiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreFactory : Function2<Scope, ParametersHolder, FetchMissionsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchMissionsUseCase = create(p1, p2)

    fun create(factory: Scope, it: ParametersHolder): FetchMissionsUseCase {
        return FetchMissionsUseCase(factory.get<ElinApiManager>(ElinApiManager::class, null, null))
    }
}
