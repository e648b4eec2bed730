package app.serialization.codec

import Xg.d_2

/**
 * Passed wherever a (d_2) -> Unit is expected; its only setting is i(true).
 */
object JsonConfigurator : (d_2) -> Unit {
    override operator fun invoke(json: d_2) {
        json.i(true)
    }
}
