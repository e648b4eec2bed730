/*
 * Koin module for the database layer: it includes cacheModule for the driver factory, registers
 * AppDatabase as a singleton, and exposes three query objects taken from that one database.
 */
package app.di

import chat.history.ChatHistoryQueries
import database.AppDatabase
import db.newsfeed.NewsFeedQueries
import org.koin.core.module.Module
import org.koin.dsl.module
import question.db.QuestionQueries

val domainModule =
    module {
        declareDomain(this)
    }

private fun declareDomain(module: Module) {
    module.includes(cacheModule)

    // The database itself, followed by the query objects it exposes.
    module.single<AppDatabase>(definition = DomainMapperFactory())
    // Each query singleton reads its object from the same AppDatabase singleton.
    module.single<ChatHistoryQueries>(definition = ServiceFirstFactory())
    module.single<QuestionQueries>(definition = ServiceSecondFactory())
    module.single<NewsFeedQueries>(definition = ServiceThirdFactory())
}
