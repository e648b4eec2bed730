package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Descriptors {
    fun genericErrorMessage() = R.string.generic_error
    fun passwordChangedMessage() = R.string.password_changed_message
    fun passwordTooShortError() = R.string.password_too_short_text
    fun passwordsMismatchError() = R.string.password_mismatch_text
    fun requiredFieldError() = R.string.required_field_text
}
