/*
 * The closed set of screens a deep link can open, each marked serializable so a destination can be
 * carried as data; DeepLinkParser builds these from URI strings.
 */
package ai.elin.app.feature.navigation.deeplink

import kotlinx.serialization.Serializable

@Serializable
sealed class DeepLinkDestination {

    @Serializable
    data class ShareWithElin(
        val imagePath: String?
    ) : DeepLinkDestination()

    @Serializable
    data object OpenChat : DeepLinkDestination()

    @Serializable
    data class OpenBlog(
        val blogId: Int
    ) : DeepLinkDestination()

    @Serializable
    data object OpenOnboarding : DeepLinkDestination()

    @Serializable
    data object OpenBlogs : DeepLinkDestination()

    @Serializable
    data object OpenMyMood : DeepLinkDestination()

    @Serializable
    data object OpenSelfScan : DeepLinkDestination()
}
