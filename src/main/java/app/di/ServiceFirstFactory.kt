/*
 * Koin definition that returns the chatHistoryQueries of the AppDatabase resolved from the scope;
 * since AppDatabase is a single, this always reads the same database.
 */
package app.di

import chat.history.ChatHistoryQueries
import database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFirstFactory : Function2<Scope, ParametersHolder, ChatHistoryQueries> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ChatHistoryQueries {
        return scope.get<AppDatabase>(AppDatabase::class, null, null).chatHistoryQueries
    }
}
