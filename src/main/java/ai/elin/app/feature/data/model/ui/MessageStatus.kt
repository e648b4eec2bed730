package ai.elin.app.feature.data.model.ui

/**
 * Where a message the user sent stands.
 */
enum class MessageStatus {
    NONE,
    DELIVERING,
    DELIVERED,
    READ_BY_ELIN,
    ERROR,
}
