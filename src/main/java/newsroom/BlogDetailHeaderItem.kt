package newsroom

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.runtime.Composable
import strings.formattedDate

@Composable
internal fun BlogDetailHeaderItem(item: NewsfeedItem?) {
    // A null item or null fields render as empty strings. The date is formatted only when present.
    val image = item?.imageUrl ?: ""
    val title = item?.title ?: ""
    val updated = item?.date?.let { formattedDate(it) } ?: ""
    BlogDetailHeader(
        image,
        title,
        updated
    )
}
