package descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object FontDescriptors {
    fun regular() = R.font.resb
    fun medium() = R.font.resc
    fun semibold() = R.font.resd
    fun bold() = R.font.rese
}
