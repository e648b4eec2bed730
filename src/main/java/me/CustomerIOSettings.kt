/*
 * Serializable settings with an API key and an optional host defaulting to null.
 */
package me

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.customer.datapipelines.plugins.CustomerIOSettings")
internal data class CustomerIOSettings(var apiKey: String, var apiHost: String? = null)
