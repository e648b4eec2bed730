/*
 * Declares the serializable overlay destinations for main navigation. Chat, the only variant here,
 * wraps its ChatArgs in a ChatComponent inside a ChatChild, using the ComponentContext the caller
 * supplies.
 */
package ai.elin.app.feature.navigation.main

import ai.elin.app.feature.ui.chat.ChatArgs
import chat.ChatComponent
import child.ChatChild
import component.Child
import kotlinx.serialization.Serializable
import v4.ComponentContext

@Serializable
sealed class MainOverlayDestination {

    @Serializable
    data class Chat(val args: ChatArgs): MainOverlayDestination() {
        override fun createComponent(componentContext: ComponentContext): Child =
            ChatChild(ChatComponent(componentContext, args))
    }

    abstract fun createComponent(componentContext: ComponentContext): Child

}
