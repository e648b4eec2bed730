package ai.elin.app.feature.data.model.domain.newsroom

/**
 * A news feed entry as the screens show it; a blog item opens in the app, others at their url.
 */
data class NewsfeedItem(
    val id: Long,
    val category: Category,
    val title: String,
    val url: String? = null,
) {
    enum class Category { BLOG, NEWS }
}
