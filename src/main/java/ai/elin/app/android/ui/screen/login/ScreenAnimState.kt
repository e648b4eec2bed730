package ai.elin.app.android.ui.screen.login

/**
 * The stages of the login screen's opening animation.
 */
enum class ScreenAnimState {
    INIT,
    LETS_GET_TO_KNOW_EACH_OTHER,
    LOGIN,
}
