/*
 * Holds two integer counts for a self scan, total and answered, decoded from JSON.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class SelfScanMetaDataResponse(
	val count: Int,
	val answered: Int
)
