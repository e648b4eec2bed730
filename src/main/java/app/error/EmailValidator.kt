package app.error

import ai.elin.app.android.R
import app.descriptors.AppDescriptors
import app.text.ErrorText
import app.text.toUiText

/**
 * Checks an email address typed into a form: null when it is valid, else the text to show under
 * the field.
 */
object EmailValidator {
    private val pattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun validate(email: String): ErrorText? = when {
        email.isBlank() -> AppDescriptors.requiredFieldText().toUiText()
        !pattern.matches(email.trim()) -> R.string.invalid_email_text.toUiText()
        else -> null
    }
}
