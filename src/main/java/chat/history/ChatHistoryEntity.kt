/*
 * Immutable chat-history row; its nested adapter holds the Instant-to-Long column adapter for
 * timestamps.
 */
package chat.history

import kotlinx.datetime.Instant
import app.cash.sqldelight.ColumnAdapter

data class ChatHistoryEntity(
  val id: String,
  val title: String,
  val read: Boolean,
  val timestamp: Instant,
) {
  class ChatHistoryEntityAdapter(
    val timestampAdapter: ColumnAdapter<Instant, Long>,
  )
}
