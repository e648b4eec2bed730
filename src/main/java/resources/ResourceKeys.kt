package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object ResourceKeys {
    fun textButtonLabel() = R.string.text_button_label
}
