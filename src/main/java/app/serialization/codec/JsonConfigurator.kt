package app.serialization.codec

import kotlinx.serialization.json.JsonBuilder

/**
 * Passed wherever a (JsonBuilder) -> Unit is expected; its only setting is ignoreUnknownKeys.
 */
object JsonConfigurator : (JsonBuilder) -> Unit {
    override operator fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
    }
}

fun JsonBuilder.configureJson() = JsonConfigurator(this)
