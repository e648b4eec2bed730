package app.error

import ai.elin.app.android.R
import app.text.UiText

object EmailValidator {
    private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    /** The error to show for [email], or null when it is a well-formed address. */
    fun validate(email: String): UiText? = when {
        email.isBlank() -> UiText.of(R.string.required_field_text)
        !emailPattern.matches(email.trim()) -> UiText.of(R.string.invalid_email)
        else -> null
    }
}
