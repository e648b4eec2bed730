/*
 * Text bubble with order, timestamp and content; reaction defaults to null.
 */
package app.ui

import ai.elin.app.feature.data.model.domain.chat.Reaction

data class TextBubbleItem(
    override val order: Int,
    val timestamp: kotlinx.datetime.Instant,
    val content: String,
    val reaction: Reaction? = null,
) : BubbleItem()
