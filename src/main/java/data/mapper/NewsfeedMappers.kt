/*
 * Moves newsfeed items from the network response into stored entities, and from entities into app
 * NewsfeedItems. The timestamp stays a string in storage and is parsed only on the way out.
 */
package data.mapper

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import ai.elin.app.network.rest.dto.response.NewsFeedItemsDto
import db.newsfeed.NewsFeedItemEntity
import kotlinx.datetime.Instant

/**
 * read is null on every incoming item, and toNewsfeedItem counts null as unread.
 */
fun NewsFeedItemsDto.ItemDto.toNewsfeedItemModel(): NewsFeedItemEntity = NewsFeedItemEntity(
    id = id,
    category = category,
    timestamp = timestamp,
    title = title,
    description = description,
    image_url = imageUrl,
    url = url,
    content = content,
    read = null,
)

/**
 * timestamp must be an ISO-8601 instant string or Instant.parse throws. The card's tag is the
 * server's category name.
 */
fun NewsFeedItemEntity.toNewsfeedItem(): NewsfeedItem = NewsfeedItem(
    id = id,
    category = category.toNewsfeedCategory(),
    title = title,
    description = description,
    imageUrl = image_url,
    url = url,
    content = content,
    tag = category,
    publishedAt = Instant.parse(timestamp),
    isRead = read ?: false
)

/**
 * Uppercases the name and then matches a constant exactly, so "abc" looks up ABC; an unknown
 * category throws IllegalArgumentException.
 */
fun String.toNewsfeedCategory(): NewsfeedItem.Category = NewsfeedItem.Category.valueOf(uppercase())
