/*
 * Maps a possibly null newsfeed item onto the header's three strings, replacing a missing item or
 * field with an empty string before calling BlogDetailHeader.
 */
package newsroom

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.runtime.Composable
import ai.elin.app.platform.DateTimeFormatSkeleton
import localization.DateFormatter

@Composable
internal fun BlogDetailHeaderItem(item: NewsfeedItem?) {
    val image = item?.imageUrl ?: ""
    val title = item?.title ?: ""
    val updated = item?.publishedAt?.let { DateFormatter.formatInstant(it, DateTimeFormatSkeleton.MONTH_DAY_YEAR) } ?: ""
    BlogDetailHeader(
        image,
        title,
        updated
    )
}
