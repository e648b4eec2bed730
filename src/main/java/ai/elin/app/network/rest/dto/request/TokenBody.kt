package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

/**
 * The push token of this device.
 */
@Serializable
data class TokenBody(val token: String)
