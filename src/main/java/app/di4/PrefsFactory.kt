/*
 * Builds a ClearProgressUseCase for Koin around the scope's ProgressCoordinator, which the module
 * declares as single, so every use case shares it; invoke forwards to create.
 */
package app.di4

import p1.ProgressCoordinator
import domain.usecase.ClearProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrefsFactory : Function2<Scope, ParametersHolder, ClearProgressUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClearProgressUseCase = create(p1, p2)

    fun create(factory: Scope, it: ParametersHolder): ClearProgressUseCase {
        return ClearProgressUseCase(factory.get<ProgressCoordinator>(ProgressCoordinator::class, null, null))
    }
}
