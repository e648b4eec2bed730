package ai.elin.app.feature.data.model.ui

/**
 * The kinds of haptic feedback the UI asks for; each maps to a platform constant.
 */
enum class ElinHapticFeedback {
    SELECTION,
    DESELECTION,
    SELECTION_CHANGED,
    SUCCESS,
    ERROR,
    WARNING,
    LIGHT,
    MEDIUM,
    HEAVY,
}
