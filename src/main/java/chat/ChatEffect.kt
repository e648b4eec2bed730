package chat

/** One-shot effects of the chat screen. */
sealed interface ChatEffect {
    data object PickImage : ChatEffect
    data object StartVoiceInput : ChatEffect
    data object CloseChat : ChatEffect
    data object OpenChatHistory : ChatEffect
}
