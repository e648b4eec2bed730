// Stand-in for Segment's analytics event base type (com.segment.analytics.kotlin:core), which the
// Customer.io helpers under me/ read as a JSON object. Nothing is sent anywhere.
package com.segment.analytics.kotlin.core

import kotlinx.serialization.json.JsonObject

abstract class BaseEvent {
    /** The event with all its fields, as JSON. */
    abstract fun toJsonObject(): JsonObject
}
