/*
 * Serializable holder of one integer id, encodable with kotlinx.serialization.
 */
package ai.elin.app.feature.ui.newsfeed.detail

import kotlinx.serialization.Serializable

@Serializable
data class BlogDetailArgs(
    val id: Int,
)
