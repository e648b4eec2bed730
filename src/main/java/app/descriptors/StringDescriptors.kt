package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object StringDescriptors {
    fun nameChangeFailed() = R.string.name_change_failed
    fun nameInvalid() = R.string.invalid_name
    fun nameRequired() = R.string.name_required
    fun nameTooLong() = R.string.name_too_long
    fun negative() = R.string.cancel
    fun positive() = R.string.confirm
    fun submit() = R.string.submit
}
