/*
 * A JSON body that carries only a trigger type string.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class TriggerBody(val type: String)
