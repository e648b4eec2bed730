package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object DescriptorImages {
    val check = R.drawable.check
    val close = R.drawable.ic_close
}
