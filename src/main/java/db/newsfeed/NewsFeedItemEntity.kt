/*
 * One news feed row as read from the table; url, content and read may be null.
 */
package db.newsfeed

data class NewsFeedItemEntity(
    val id: Long,
    val category: String,
    val timestamp: String,
    val title: String,
    val description: String,
    val image_url: String,
    val url: String?,
    val content: String?,
    val read: Boolean?
)
