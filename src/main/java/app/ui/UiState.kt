package app.ui

/**
 * Marks the state that a [BaseViewModel] holds for its screen.
 */
interface UiState
