/*
 * Builds the ProgressCoordinator from the scope's WelcomeCardRepository; the module uses this in a
 * single definition, so Koin keeps and reuses the coordinator it returns.
 */
package app.di4

import app.onboarding.WelcomeCardRepository
import p1.ProgressCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleDefinition : Function2<Scope, ParametersHolder, ProgressCoordinator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProgressCoordinator = create(p1, p2)

    fun create(single: Scope, it: ParametersHolder): ProgressCoordinator {
        return ProgressCoordinator(single.get<WelcomeCardRepository>(WelcomeCardRepository::class, null, null))
    }
}
