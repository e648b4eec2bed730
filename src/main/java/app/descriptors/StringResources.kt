/*
 * Exposes string resource ids, not text, as named properties, so callers still resolve each one
 * with stringResource or a Context before showing it.
 */
package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object StringResources {
    val close = R.string.close
    val createAccount = R.string.create_account
    val createAccountSubtitle = R.string.create_account_subtitle
    val createAccountTitle = R.string.create_account_title
    /**
     * Holds the same id as createAccount, so either name resolves to the same text; email and
     * email_label, by contrast, are separate ids.
     */
    val create_account = R.string.create_account
    val creatingAccount = R.string.creating_account
    val email = R.string.email
    val email_label = R.string.email_label
    val email_placeholder = R.string.email_placeholder
    val forgotten_password = R.string.forgotten_password
    val loginSwitchLabel = R.string.login_switch_label
    val login_title = R.string.login_title
    val password = R.string.password
    val passwordConfirm = R.string.password_confirm
    val password_label = R.string.password_label
    val password_placeholder = R.string.password_placeholder
    val sign_in = R.string.sign_in
    val signing_in = R.string.signing_in
}
