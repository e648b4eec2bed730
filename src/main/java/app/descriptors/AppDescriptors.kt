package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object AppDescriptors {
    fun loginErrorText() = R.string.login_error_text
    fun passwordMismatchText() = R.string.password_mismatch_text
    fun passwordTooShortText() = R.string.password_too_short_text
    fun requiredFieldText() = R.string.required_field_text
}
