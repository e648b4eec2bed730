/*
 * Registers the chat and chat-history screens as type-safe composable destinations and passes in
 * the navigation callbacks. Only the chat destination gets custom transitions. Its route arguments
 * come from the back stack entry, and its transitions come from two shared slide helpers.
 */
package app.chat.navigation

import ai.elin.app.android.ui.navigation.chat.ChatDestination
import ai.elin.app.feature.ui.chat.ChatArgs
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.chat.composables.ChatHistoryScreenUi
import app.chat.composables.ChatScreenUi

fun NavGraphBuilder.chatHistoryRoute(
    onOpenChat: (ChatArgs) -> Unit,
    onClose: () -> Unit
) {
    composable<ChatDestination.ChatHistory> {
        ChatHistoryScreenUi.showChatHistoryScreen(onOpenChat, onClose, Modifier.fillMaxSize())
    }
}

fun NavGraphBuilder.chatRoute(
    onClose: () -> Unit,
    onOpenChatHistory: () -> Unit
) {
    // The same pair of animations is used for forward and back navigation, so a pop animates
    // exactly like a push.
    composable<ChatArgs>(
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        popEnterTransition = { enterTransition() },
        popExitTransition = { exitTransition() },
    ) {
        ChatScreenUi(
            chatArgs = it.toRoute(),
            onCloseChat = onClose,
            onOpenChatHistory = onOpenChatHistory,
            modifier = Modifier.fillMaxSize()
        )
    }
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
    // Moving towards Left means the screen comes in from the right edge over 300 ms.
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300)
    )
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
    // Moving towards Right means the screen leaves through the right edge over the same 300 ms.
    return slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(300)
    )
}
