package app.ui

/**
 * Marks an event (intent or action) that a screen sends to its [BaseViewModel].
 */
interface UiEvent
