package app.chat.composables

import chat.ChatEffect
import app.chat2.ChatViewModel
import androidx.compose.material3.SnackbarHostState
import messages.SnackbarMessage
import navigation.Navigator
import requests.SnackbarRequests

@Suppress("ktlint:standard:function-naming")
internal class ChatEventCollector(
    private val viewModel: ChatViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val onPaywall: () -> Unit,
    private val navigator: Navigator,
    private val onDone: () -> Unit
) {
    suspend fun invoke() {
        // Every effect from the session is handled here. Navigate is dropped unless shouldNavigate
        // is true.
        viewModel.createChatSession().collect { action ->
            when (action) {
                is ChatEffect.Navigate ->
                    if (action.shouldNavigate) navigator.navigate()

                ChatEffect.ShowPaywall ->
                    onPaywall()

                // Every ShowSnackbar shows the default message; the effect carries no text of its
                // own.
                ChatEffect.ShowSnackbar ->
                    snackbarHostState.showSnackbar(
                        SnackbarRequests.create(SnackbarMessage.Default)
                    )

                // Done hands control back to the caller.
                ChatEffect.Done -> onDone()
            }
        }
    }
}
