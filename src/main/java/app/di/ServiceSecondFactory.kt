/*
 * Koin definition that returns the questionQueries of the AppDatabase resolved from the scope;
 * since AppDatabase is a single, this always reads the same database.
 */
package app.di

import database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import question.db.QuestionQueries

class ServiceSecondFactory : Function2<Scope, ParametersHolder, QuestionQueries> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): QuestionQueries {
        return scope.get<AppDatabase>(AppDatabase::class, null, null).questionQueries
    }
}
