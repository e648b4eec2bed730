/*
 * Image bubble with timestamp and URL; context may be null, and reaction defaults to null.
 */
package app.ui

import ai.elin.app.feature.data.model.domain.chat.Reaction

data class ImageBubbleItem(
    override val order: Int,
    val timestamp: kotlinx.datetime.Instant,
    val imageUrl: String,
    val context: String?,
    val reaction: Reaction? = null,
) : BubbleItem()
