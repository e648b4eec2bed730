package app.text

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text for the screen that a ViewModel can hold without a Context: a plain string, or a string
 * resource with its format arguments, resolved only when it is shown.
 */
sealed class UiText {

    data class Plain(val value: String) : UiText()

    data class Resource(@StringRes val id: Int, val args: List<Any> = emptyList()) : UiText()

    fun asString(context: Context): String = when (this) {
        is Plain -> value
        is Resource -> if (args.isEmpty()) context.getString(id) else context.getString(id, *args.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun of(value: String): UiText = Plain(value)

        @JvmStatic
        fun of(@StringRes id: Int, vararg args: Any): UiText = Resource(id, args.toList())
    }
}

/** Text shown under a field or in a toast when something went wrong. */
typealias ErrorText = UiText

/** The title of an error dialog. */
typealias ErrorTitle = UiText

@Composable
fun UiText.asString(): String = when (this) {
    is UiText.Plain -> value
    is UiText.Resource -> if (args.isEmpty()) stringResource(id) else stringResource(id, *args.toTypedArray())
}

fun Int.toUiText(): UiText = UiText.of(this)

fun errorText(@StringRes id: Int): ErrorText = UiText.of(id)
