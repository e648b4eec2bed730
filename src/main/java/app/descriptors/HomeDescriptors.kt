package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object HomeDescriptors {
    fun footerRes() = R.string.footer_res
    fun greetingRes() = R.string.greeting_res
    fun greetingNameRes() = R.string.home_greeting
    fun tipRes() = R.string.tip_res
}
