/*
 * Opens SQLite drivers by file name through an Android Context, each driver built against the
 * generated AppDatabase schema.
 */
package app.db

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import database.AppDatabase

class SqlDriverFactory(
    private val context: Context,
) {
    fun createDriver(dbName: String): SqlDriver {
        return AndroidSqliteDriver(
            schema = AppDatabase.Schema,
            context = context,
            name = dbName,
        )
    }
}
