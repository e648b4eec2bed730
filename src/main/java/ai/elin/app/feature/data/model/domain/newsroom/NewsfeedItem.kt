package ai.elin.app.feature.data.model.domain.newsroom

import kotlinx.datetime.Instant

/**
 * A news feed item as the app shows it, built by data.mapper from the local news table. A [BLOG]
 * item opens in the app ([content] is its body); any other opens its [url]. [tag] is the label
 * shown on the card's image; [isRead] turns true once the item has been opened.
 */
data class NewsfeedItem(
    val id: Long,
    val category: Category,
    val title: String,
    val description: String,
    val imageUrl: String,
    val url: String?,
    val content: String?,
    val tag: String,
    val publishedAt: Instant,
    val isRead: Boolean,
) {
    enum class Category { BLOG, NEWS }
}
