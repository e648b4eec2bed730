package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object DescriptorStrings {
    val instance: DescriptorStrings get() = this
    val BOTTOM_BAR_LABEL = R.string.next
    val TOOLBAR_BUTTON_LABEL = R.string.skip
    val backToLogin = R.string.back_to_login
    val passwordResetConfirmText = R.string.password_reset_confirm_text
    val passwordResetConfirmTitle = R.string.password_reset_confirm_title
    fun unlockLabel() = R.string.unlock_label
    fun discordHelp() = R.string.discord_help
    fun openPlugin() = R.string.open_plugin
    fun installPlugin() = R.string.install_plugin
}
