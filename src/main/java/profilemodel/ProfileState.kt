package profilemodel

import ai.elin.app.feature.domain.Appearance
import ai.elin.app.util.domain.AcceptedLanguage
import app.text.UiText
import app.ui.UiState

/**
 * What the profile shows: the user's name and avatar, a subtitle for subscribers, and the chosen
 * language and appearance. The rows for a signed-in user show only when [isSignedIn].
 */
data class ProfileState(
    val name: String? = null,
    val subtitle: UiText? = null,
    val avatarUrl: String? = null,
    val isSignedIn: Boolean = false,
    val language: AcceptedLanguage = AcceptedLanguage.defaultLanguage(),
    val theme: Appearance = Appearance.defaultValue(),
) : UiState
