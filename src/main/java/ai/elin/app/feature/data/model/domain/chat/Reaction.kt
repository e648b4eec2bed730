package ai.elin.app.feature.data.model.domain.chat

import ai.elin.app.android.R

/**
 * A reaction to an assistant reply; value is the feedback number the server stores for the reply,
 * description the string shown for its icon.
 */
enum class Reaction(val value: Int, val description: Int) {
    HEART(1, R.string.reaction_heart),
    THUMB_UP(2, R.string.reaction_thumb_up),
    THUMB_DOWN(3, R.string.reaction_thumb_down),
    HAHA(4, R.string.reaction_haha),
    QUESTION(5, R.string.reaction_question);

    companion object {
        /** What the badge of a reply without a reaction shows. */
        val default = HEART

        fun fromValue(value: Int): Reaction? = entries.firstOrNull { it.value == value }
    }
}
