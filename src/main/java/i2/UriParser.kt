package i2

import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination

/**
 * Reads an app link (elinai://type?arg=...) into the destination it opens, or null when unknown.
 */
interface UriParser {
    fun parse(uri: String): DeepLinkDestination?
}
