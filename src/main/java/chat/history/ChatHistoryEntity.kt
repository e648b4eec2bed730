package chat.history

import Fg.j_2
import app.cash.sqldelight.ColumnAdapter

data class ChatHistoryEntity(
  val id: String,
  val title: String,
  val read: Boolean,
  val timestamp: j_2,
) {
  /**
   * Supplies the codec that stores the timestamp as a Long column.
   */
  class ChatHistoryEntityAdapter(
    val timestampAdapter: ColumnAdapter<j_2, Long>,
  )
}
