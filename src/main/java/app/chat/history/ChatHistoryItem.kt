/*
 * Models one chat history entry as an immutable value and ships a fixed list of sample entries in
 * its companion object. Callers read the list directly.
 */
package app.chat.history

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Being a data class, two items with equal fields compare equal, and nothing here keeps ids
 * unique.
 */
data class ChatHistoryItem(
    val id: String,
    val title: String,
    val read: Boolean,
    val timestamp: Instant,
) {
    companion object {
        /**
         * Each Clock.System.now() runs once, when the companion object is first initialized, so
         * all six timestamps are nearly the same instant and never change afterward. The read
         * flags alternate, starting true at id 01.
         */
        val ITEMS = listOf(
            ChatHistoryItem(
                id = "01",
                title = "Introduction to Elin",
                read = true,
                timestamp = Clock.System.now(),
            ),
            ChatHistoryItem(
                id = "02",
                title = "How to use Elin AI",
                read = false,
                timestamp = Clock.System.now(),
            ),
            ChatHistoryItem(
                id = "03",
                title = "Elin's capabilities and limitations",
                read = true,
                timestamp = Clock.System.now(),
            ),
            ChatHistoryItem(
                id = "04",
                title = "Elin's personality and behavior",
                read = false,
                timestamp = Clock.System.now(),
            ),
            ChatHistoryItem(
                id = "05",
                title = "Elin's knowledge and information sources",
                read = true,
                timestamp = Clock.System.now(),
            ),
            ChatHistoryItem(
                id = "06",
                title = "Elin's privacy and data security",
                read = false,
                timestamp = Clock.System.now(),
            ),

        )
    }
}
