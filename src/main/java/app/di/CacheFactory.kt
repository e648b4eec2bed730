/*
 * Koin definition that builds the SqlDriverFactory singleton from the Android Context resolved in
 * the calling scope.
 */
package app.di

import android.content.Context
import app.db.SqlDriverFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CacheFactory : Function2<Scope, ParametersHolder, SqlDriverFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SqlDriverFactory {
        // Koin's get throws if no Context is declared in the scope.
        return SqlDriverFactory(scope.get(Context::class, null, null))
    }
}
