/*
 * Koin definition that builds AppDatabase through DatabaseProvider, using the SqlDriverFactory
 * that cacheModule declares.
 */
package app.di

import app.db.DatabaseProvider
import app.db.SqlDriverFactory
import database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DomainMapperFactory : Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AppDatabase {
        // This lookup is why domainModule includes cacheModule.
        return DatabaseProvider.createDatabase(scope.get(SqlDriverFactory::class, null, null))
    }
}
