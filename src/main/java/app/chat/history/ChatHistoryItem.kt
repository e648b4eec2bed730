package app.chat.history

import Fg.a_2
import Fg.j_2

/**
 * Equality and hashing cover all four properties, so two items sharing an id but differing in read
 * compare unequal.
 */
data class ChatHistoryItem(
    val id: String,
    val title: String,
    val read: Boolean,
    val timestamp: j_2,
) {
    companion object {
        /**
         * Built once when the companion initializes, with one timestamp call per item. Ids are
         * zero-padded, so sorting them as text keeps list order.
         */
        val ITEMS = listOf(
            ChatHistoryItem(
                id = "01",
                title = "Introduction to Elin",
                read = true,
                timestamp = a_2.a_3.a.a(),
            ),
            ChatHistoryItem(
                id = "02",
                title = "How to use Elin AI",
                read = false,
                timestamp = a_2.a_3.a.a(),
            ),
            ChatHistoryItem(
                id = "03",
                title = "Elin's capabilities and limitations",
                read = true,
                timestamp = a_2.a_3.a.a(),
            ),
            ChatHistoryItem(
                id = "04",
                title = "Elin's personality and behavior",
                read = false,
                timestamp = a_2.a_3.a.a(),
            ),
            ChatHistoryItem(
                id = "05",
                title = "Elin's knowledge and information sources",
                read = true,
                timestamp = a_2.a_3.a.a(),
            ),
            ChatHistoryItem(
                id = "06",
                title = "Elin's privacy and data security",
                read = false,
                timestamp = a_2.a_3.a.a(),
            ),

        )
    }
}
