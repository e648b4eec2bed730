/*
 * Sets up the SQLDelight database. One SqlDriver is shared by the chat history, question and news
 * feed query classes, and Schema creates the tables by running the bundled .sq files in list
 * order.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import chat.history.ChatHistoryEntity
import chat.history.ChatHistoryQueries
import db.newsfeed.NewsFeedQueries
import question.db.QuestionEntity
import question.db.QuestionQueries

/**
 * The app's SQLDelight database ("kmp.db"): one driver shared by the three query classes. The
 * tables are made from the .sq files in resources/database.
 */
class AppDatabase(
    driver: SqlDriver,
    ChatHistoryAdapter: ChatHistoryEntity.ChatHistoryEntityAdapter,
    QuestionEntityAdapter: QuestionEntity.QuestionEntityAdapter,
) : TransacterImpl(driver) {
    /**
     * The adapters given to the constructor reach only their own query class.
     */
    val chatHistoryQueries = ChatHistoryQueries(driver, ChatHistoryAdapter)
    val questionQueries = QuestionQueries(driver, QuestionEntityAdapter)
    val newsFeedQueries = NewsFeedQueries(driver)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        private val files = listOf("ChatHistoryEntity.sq", "QuestionEntity.sq", "NewsFeedItemEntity.sq")

        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            for (file in files) {
                // Each file is read from /database on the classpath; a missing file throws a
                // NullPointerException through !!.
                val sql = AppDatabase::class.java.getResourceAsStream("/database/$file")!!.bufferedReader().use { it.readText() }
                // The text is split at every semicolon, trimmed, and empty pieces are dropped;
                // each statement then runs with no parameters.
                sql.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { driver.execute(null, it, 0) }
            }
            return QueryResult.Unit
        }

        // No statements run here for any pair of versions.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
