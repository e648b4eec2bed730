/*
 * Runs SQL against the chatHistoryEntity table through a SqlDriver and converts Instant timestamps
 * to and from Long with the supplied adapter. getChatHistory reads rows through
 * getChatHistoryMapped. The insert and delete methods write first and then notify listeners of
 * that table, so live Query results re-run.
 */
package chat.history

import kotlinx.datetime.Instant
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class ChatHistoryQueries(
  driver: SqlDriver,
  private val chatHistoryEntityAdapter: ChatHistoryEntity.ChatHistoryEntityAdapter,
) : TransacterImpl(driver) {
  public fun getChatHistory(): Query<ChatHistoryEntity> = getChatHistoryMapped {
      id, title, read, timestamp ->
    ChatHistoryEntity(
        id,
        title,
        read,
        timestamp
    )
  }

  /**
   * Columns are read by position 0 to 3, matching the SELECT order; the non-null assertions throw
   * if a stored column is NULL.
   */
  public fun <T : Any> getChatHistoryMapped(mapper: (
    id: String,
    title: String,
    read: Boolean,
    timestamp: Instant,
  ) -> T): Query<T> = Query(1_247_588_817, arrayOf("chatHistoryEntity"), driver, "ChatHistoryEntity.sq",
      "getChatHistory",
      "SELECT chatHistoryEntity.id, chatHistoryEntity.title, chatHistoryEntity.read, chatHistoryEntity.timestamp FROM chatHistoryEntity") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      chatHistoryEntityAdapter.timestampAdapter.decode(cursor.getLong(3)!!)
    )
  }

  public fun insertChatHistory(chatHistoryEntity: ChatHistoryEntity) {
    // INSERT OR REPLACE overwrites a row that conflicts on a unique constraint instead of failing.
    driver.execute(1_589_116_120, """INSERT OR REPLACE INTO chatHistoryEntity (id, title, read, timestamp) VALUES (?, ?, ?, ?)""", 4) {
          bindString(0, chatHistoryEntity.id)
          bindString(1, chatHistoryEntity.title)
          bindBoolean(2, chatHistoryEntity.read)
          bindLong(3, chatHistoryEntityAdapter.timestampAdapter.encode(chatHistoryEntity.timestamp))
        }
    // Notification comes after the write so listening queries re-read the updated table.
    notifyQueries(1_589_116_120) { emit ->
      emit("chatHistoryEntity")
    }
  }

  public fun deleteById(id: String) {
    driver.execute(-773_632_346, """DELETE FROM chatHistoryEntity WHERE id = ?""", 1) {
          bindString(0, id)
        }
    notifyQueries(-773_632_346) { emit ->
      emit("chatHistoryEntity")
    }
  }

  public fun deleteAll() {
    driver.execute(-1_829_962_709, """DELETE FROM chatHistoryEntity""", 0)
    notifyQueries(-1_829_962_709) { emit ->
      emit("chatHistoryEntity")
    }
  }
}
