/*
 * Builds the app database by opening a driver on one fixed file name and passing it to the
 * generated database, along with adapters for the custom column types of the chat-history and
 * question tables.
 */
package app.db

import chat.history.ChatHistoryEntity
import app.serialization.codec.TimeConverters
import database.AppDatabase
import database.converters.questionContentConverter
import database.converters.questionGroupConverter
import question.db.QuestionEntity

object DatabaseProvider {

    fun createDatabase(
        driverFactory: SqlDriverFactory,
    ): AppDatabase {

        // Each call gets a new driver from the factory, but always on the same file.
        val driver = driverFactory.createDriver("kmp.db")

        return AppDatabase(
            driver,
            ChatHistoryAdapter = ChatHistoryEntity.ChatHistoryEntityAdapter(TimeConverters.instantConverter),
            QuestionEntityAdapter = QuestionEntity.QuestionEntityAdapter(
                questionGroupConverter,
                questionContentConverter
            )
        )
    }
}
