/*
 * Serializable holder for one Boolean saved flag, decoded via kotlinx.serialization.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class SelfScanStatusResponse(
    val saved: Boolean,
)
