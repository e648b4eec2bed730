package ai.elin.app.feature.data.model.domain.chat

/**
 * Why a chat opener is asked for; value is what the server receives.
 */
enum class ChatOpenerType(val value: String) {
    MOOD("mood"),
    NO_ACTION("no_action"),
    TUTORIAL("tutorial"),
}
