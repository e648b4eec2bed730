package ai.elin.app.feature.data.model.ui

/**
 * Which form the email sign-in sheet shows.
 */
enum class LegacyLoginSheetState {
    LOGIN,
    CREATE_ACCOUNT,
    PASSWORD_RESET,
    PASSWORD_RESET_CONFIRM,
}
