package ai.elin.app.feature.ui.chat

/** What the typing row shows while a reply is awaited. */
enum class ChatLoading { RESPONSE, ONLINE_SEARCH }
