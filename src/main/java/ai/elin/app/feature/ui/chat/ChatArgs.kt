/*
 * Serializable chat screen arguments; the image path and the session id may both be null.
 */
package ai.elin.app.feature.ui.chat

import kotlinx.serialization.Serializable

@Serializable
data class ChatArgs(
    val imagePath: String? = null,
    val sessionId: String? = null,
)
