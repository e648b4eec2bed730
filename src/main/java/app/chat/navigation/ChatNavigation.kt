/*
 * Builds the nested chat graph and the calls that move between its screens. Closing either screen
 * pops the back stack, the chat screen opens history, and picking an entry in history opens that
 * chat.
 */
package app.chat.navigation

import ai.elin.app.android.ui.navigation.chat.ChatDestination
import ai.elin.app.feature.ui.chat.ChatArgs
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

fun NavGraphBuilder.addChatRoot(
    navHostController: NavHostController,
) {
    // The graph starts on a default ChatArgs, so entering it without arguments shows a chat.
    navigation<ChatDestination.Root>(
        startDestination = ChatArgs(),
    ) {
        chatRoute(
            onClose = { navHostController.popBackStack() },
            onOpenChatHistory = { navHostController.navigateToChatHistory() }
        )
        chatHistoryRoute(
            onOpenChat = { navHostController.navigateToChat(it) },
            onClose = { navHostController.popBackStack() }
        )
    }
}

fun NavController.navigateToChat(chatArgs: ChatArgs) {
    navigate(chatArgs) {
        // Not inclusive, so everything above the Root entry is cleared; opening a chat from
        // history drops both the history and the previous chat.
        popUpTo(ChatDestination.Root)
    }
}

fun NavController.navigateToChatHistory() {
    navigate(ChatDestination.ChatHistory)
}
