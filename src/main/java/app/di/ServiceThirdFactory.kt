/*
 * Koin definition that returns the newsFeedQueries of the AppDatabase resolved from the scope;
 * since AppDatabase is a single, this always reads the same database.
 */
package app.di

import database.AppDatabase
import db.newsfeed.NewsFeedQueries
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceThirdFactory : Function2<Scope, ParametersHolder, NewsFeedQueries> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NewsFeedQueries {
        return scope.get<AppDatabase>(AppDatabase::class, null, null).newsFeedQueries
    }
}
