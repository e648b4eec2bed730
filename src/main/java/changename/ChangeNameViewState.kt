/*
 * Screen state: the typed name, an optional validation error and the saving flag.
 */
package changename

import app.ui.UiState

data class ChangeNameViewState(
    val name: String = "",
    val nameError: NameError? = null,
    val isChangeNameLoading: Boolean = false
) : UiState {

    companion object
}
