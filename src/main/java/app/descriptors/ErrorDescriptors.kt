package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object ErrorDescriptors {
    fun genericError() = R.string.generic_error
    fun networkError() = R.string.network_error
}
