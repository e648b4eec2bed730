/*
 * Runs the SQL for the newsFeedItemEntity table through a SqlDriver: an upsert, a read-status
 * update, a full delete and two selects. Each write calls notifyQueries with the table name, so
 * Query objects listening on that table run their select again. The selects map each cursor row by
 * column position into NewsFeedItemEntity or a caller's type, so the column order in the SQL and
 * in the mapper must match.
 */
package db.newsfeed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class NewsFeedQueries(driver: SqlDriver) : TransacterImpl(driver) {
  fun insertNewsFeedItem(
    id: Long?,
    category: String,
    timestamp: String,
    title: String,
    description: String,
    image_url: String,
    url: String?,
    content: String?,
    read: Long?,
  ) {
    // INSERT OR REPLACE replaces a row that clashes on a unique key. The read column comes from a
    // subselect whose id test uses the ninth parameter, bound from read. IS is used when read is
    // null because = never matches NULL. A subselect that finds no row yields NULL.
    driver.execute(null, """
        |INSERT OR REPLACE INTO newsFeedItemEntity(
        |    id, category, timestamp, title, description, image_url, url, content, read
        |) 
        |SELECT 
        |    ?, ?, ?, ?, ?, ?, ?, ?, 
        |    (SELECT read FROM newsFeedItemEntity WHERE id ${ if (read == null) "IS" else "=" } ?)
        """.trimMargin(), 9) {
          bindLong(0, id)
          bindString(1, category)
          bindString(2, timestamp)
          bindString(3, title)
          bindString(4, description)
          bindString(5, image_url)
          bindString(6, url)
          bindString(7, content)
          bindLong(8, read)
        }
    // Listeners on newsFeedItemEntity, such as a live selectAllNews, run their query again and see
    // the new row.
    notifyQueries(1980102518) { emit ->
      emit("newsFeedItemEntity")
    }
  }

  fun updateReadStatus(read: Boolean?, id: Long) {
    driver.execute(-1486012771, """
        |UPDATE newsFeedItemEntity
        |SET read = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindBoolean(0, read)
          bindLong(1, id)
        }
    notifyQueries(-1486012771) { emit ->
      emit("newsFeedItemEntity")
    }
  }

  fun deleteAll() {
    // Removes every row; the notification below makes open selects run again and return nothing.
    driver.execute(-535672936, """DELETE FROM newsFeedItemEntity""", 0)
    notifyQueries(-535672936) { emit ->
      emit("newsFeedItemEntity")
    }
  }

  /**
   * Passes the data class constructor as mapper, so each row becomes a NewsFeedItemEntity.
   */
  fun selectAllNews(): Query<NewsFeedItemEntity> = selectAllNewsMapped(::NewsFeedItemEntity)

  /**
   * The first six columns are read with !!, so a NULL in any of them throws while the row is
   * mapped; url, content and read pass through as null.
   */
  fun <T : Any> selectAllNewsMapped(mapper: (
    id: Long,
    category: String,
    timestamp: String,
    title: String,
    description: String,
    image_url: String,
    url: String?,
    content: String?,
    read: Boolean?,
  ) -> T): Query<T> = Query(-1065500548, arrayOf("newsFeedItemEntity"), driver, "NewsFeedItemEntity.sq", "getAllNews", "SELECT newsFeedItemEntity.id, newsFeedItemEntity.category, newsFeedItemEntity.timestamp, newsFeedItemEntity.title, newsFeedItemEntity.description, newsFeedItemEntity.image_url, newsFeedItemEntity.url, newsFeedItemEntity.content, newsFeedItemEntity.read FROM newsFeedItemEntity") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8)
    )
  }

  fun selectNewsById(id: Long): Query<NewsFeedItemEntity> = selectNewsByIdMapped(id, ::NewsFeedItemEntity)

  fun <T : Any> selectNewsByIdMapped(id: Long, mapper: (
    id: Long,
    category: String,
    timestamp: String,
    title: String,
    description: String,
    image_url: String,
    url: String?,
    content: String?,
    read: Boolean?,
  ) -> T): Query<T> = GetNewsByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8)
    )
  }

  /**
   * A Query subclass that binds the id each time it executes. It listens on the whole table, so
   * any write to newsFeedItemEntity makes it run again, even when a different id changed.
   */
  private inner class GetNewsByIdQuery<out T : Any>(
    private val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("newsFeedItemEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("newsFeedItemEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(941409757, """SELECT newsFeedItemEntity.id, newsFeedItemEntity.category, newsFeedItemEntity.timestamp, newsFeedItemEntity.title, newsFeedItemEntity.description, newsFeedItemEntity.image_url, newsFeedItemEntity.url, newsFeedItemEntity.content, newsFeedItemEntity.read FROM newsFeedItemEntity
    |WHERE id = ?""".trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "NewsFeedItemEntity.sq:getNewsById"
  }
}
