/*
 * Holds the name text and loading flag; whitespace-only names count as empty.
 */
package enterName

import app.ui.UiState

data class EnterNameViewState(
    val name: String = "",
    val isLoading: Boolean = false
) : UiState {

    fun hasName(): Boolean {
        return this.name.isNotBlank()
    }

    companion object
}
