package data.mapper

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import ai.elin.app.network.rest.dto.response.NewsFeedItemsDto
import ai.elin.app.platform.DateTimeFormatSkeleton
import db.newsfeed.NewsFeedItemEntity
import formatting.format
import kotlinx.datetime.Instant

/**
 * isRead starts as null here; toNewsfeedItem reads null as false, so new items show as unread.
 */
fun NewsFeedItemsDto.ItemDto.toNewsfeedItemModel(): NewsFeedItemEntity = NewsFeedItemEntity(
    id = id,
    category = category,
    imageUrl = imageUrl,
    title = title,
    summary = summary,
    body = body,
    tag = tag,
    dateCreated = dateCreated,
    isRead = null,
)

/**
 * dateCreated must be an ISO-8601 instant string or Instant.parse throws; the result is a
 * month-day-year display string.
 */
fun NewsFeedItemEntity.toNewsfeedItem(): NewsfeedItem = NewsfeedItem(
    id = id,
    category = category.toNewsfeedCategory(),
    imageUrl = imageUrl,
    title = title,
    summary = summary,
    body = body,
    tag = tag,
    dateCreated = Instant.parse(dateCreated)
        .format(DateTimeFormatSkeleton.MONTH_DAY_YEAR),
    isRead = isRead ?: false
)

/**
 * Upper-cased to match constant names; an unknown category throws IllegalArgumentException.
 */
fun String.toNewsfeedCategory(): NewsfeedItem.Category = NewsfeedItem.Category.valueOf(uppercase())
