/*
 * Serializable integer answer keyed by a string id; when no timestamp is given, including when
 * decoding input that omits it, the current system clock time is used.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class QuestionAnswer(
    val id: String,
    val value: Int,
    val timestamp: Instant = Clock.System.now()
)
