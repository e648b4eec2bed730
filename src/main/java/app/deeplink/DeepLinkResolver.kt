package app.deeplink

import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination

/**
 * Reads an app link (`elinai://<type>?arg=`) into the destination that it opens, or null when it
 * names none.
 */
interface DeepLinkResolver {
    fun resolve(linkName: String): DeepLinkDestination?
}
