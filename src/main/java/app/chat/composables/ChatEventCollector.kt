/*
 * Collects the effects emitted by the view model's chat session and turns each into a UI reaction:
 * navigation, the paywall callback, a default snackbar or the done callback. Navigate only calls
 * the navigator when shouldNavigate is true. invoke suspends while collectValues runs, so it must
 * be called from a coroutine.
 */
package app.chat.composables

import chat.ChatEffect
import app.chat2.ChatViewModel
import flows.collectValues
import host.SnackbarHost
import messages.SnackbarMessage
import navigation.Navigator
import requests.SnackbarRequests

@Suppress("ktlint:standard:function-naming")
internal class ChatEventCollector(
    private val viewModel: ChatViewModel,
    private val snackbarHostState: SnackbarHost,
    private val onPaywall: () -> Unit,
    private val navigator: Navigator,
    private val onDone: () -> Unit
) {
    suspend fun invoke() {
        viewModel.createChatSession().collectValues { action ->
            when (action) {
                is ChatEffect.Navigate ->
                    if (action.shouldNavigate) navigator.navigate()

                ChatEffect.ShowPaywall ->
                    onPaywall()

                // ShowSnackbar carries no data, so the snackbar always shows the default message.
                ChatEffect.ShowSnackbar ->
                    snackbarHostState.show(
                        SnackbarRequests.create(SnackbarMessage.Default)
                    )

                ChatEffect.Done -> onDone()
            }
        }
    }
}
