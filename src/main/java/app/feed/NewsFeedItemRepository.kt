/*
 * Keeps news feed items in the local database through the generated queries. Reads load every row
 * and then order or pick rows by parsed timestamp, so a timestamp that does not parse as an
 * instant makes the call throw. Inserts run oldest first inside one transaction.
 */
package app.feed

import datasource.NewsFeedLocalDataSource
import db.newsfeed.NewsFeedItemEntity
import db.newsfeed.NewsFeedQueries
import kotlinx.datetime.Instant

class NewsFeedItemRepository(
    private val queries: NewsFeedQueries,
) : NewsFeedLocalDataSource {
    /**
     * Sorts from oldest to newest and then reverses, so the list comes back newest first. Rows
     * with equal timestamps end up in the reverse of their query order.
     */
    override suspend fun getAll(): List<NewsFeedItemEntity> {
        return queries.selectAllNews()
            .executeAsList()
            .sortedWith(NewsFeedItemDateComparator())
            .reversed()
    }

    /**
     * Returns the stored string of the newest row, not a reformatted Instant, and returns null
     * when the table is empty.
     */
    override suspend fun getLatestTimestamp(): String? {
        return queries
            .selectAllNews()
            .executeAsList()
            .maxByOrNull {
                Instant.parse(it.timestamp)
            }?.timestamp
    }

    override suspend fun insertAll(list: List<NewsFeedItemEntity>) {
        queries.transaction {
            list
                .sortedWith(NewsFeedItemDateKeyComparator())
                .forEach {
                    // Both id and the last parameter take the entity's id: the last one picks the
                    // stored row whose read flag is kept.
                    queries.insertNewsFeedItem(
                        id = it.id,
                        category = it.category,
                        timestamp = it.timestamp,
                        title = it.title,
                        description = it.description,
                        image_url = it.image_url,
                        url = it.url,
                        content = it.content,
                        read = it.id,
                    )
                }
        }
    }

    /**
     * The row is read back after the update, so the result carries read = true. executeAsOne
     * throws when no row has that id.
     */
    override suspend fun markAsRead(id: Int): NewsFeedItemEntity {
        queries.updateReadStatus(
            read = true,
            id = id.toLong(),
        )

        return queries.selectNewsById(id = id.toLong()).executeAsOne()
    }

    override suspend fun deleteAll() {
        queries.deleteAll()
    }

    class NewsFeedItemDateComparator : Comparator<NewsFeedItemEntity> {
        override fun compare(
            o1: NewsFeedItemEntity,
            o2: NewsFeedItemEntity,
        ): Int {
            val t1 = Instant.parse(o1.timestamp)
            val t2 = Instant.parse(o2.timestamp)

            return compareValues(t1, t2)
        }
    }

    /**
     * Compares whole milliseconds, so two instants in the same millisecond, such as 0.2 ms and 0.7
     * ms past it, count as equal here but not in the comparator above.
     */
    class NewsFeedItemDateKeyComparator : Comparator<NewsFeedItemEntity> {
        override fun compare(
            o1: NewsFeedItemEntity,
            o2: NewsFeedItemEntity,
        ): Int {
            val t1 = Instant.parse(o1.timestamp).toEpochMilliseconds()
            val t2 = Instant.parse(o2.timestamp).toEpochMilliseconds()

            return compareValues(t1, t2)
        }
    }
}
