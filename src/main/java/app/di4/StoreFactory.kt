/*
 * Builds a HasNoProgressUseCase for Koin around the scope's ProgressCoordinator, the shared
 * single, so it reads the same coordinator the clear use case changes.
 */
package app.di4

import p1.ProgressCoordinator
import domain.usecase.HasNoProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreFactory : Function2<Scope, ParametersHolder, HasNoProgressUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HasNoProgressUseCase = create(p1, p2)

    fun create(factory: Scope, it: ParametersHolder): HasNoProgressUseCase {
        return HasNoProgressUseCase(factory.get<ProgressCoordinator>(ProgressCoordinator::class, null, null))
    }
}
