package ai.elin.app.feature.navigation.deeplink

import app.deeplink.DeepLinkResolver

class DeepLinkParser : DeepLinkResolver {

    companion object {
        val deepLinkPattern = """elinai://([a-z, A-Z]+)(\?arg=(.+))*""".toRegex()
    }

    override fun resolve(uri: String): DeepLinkDestination? {
        if (deepLinkPattern.containsMatchIn(uri).not()) return null

        val match = deepLinkPattern.find(uri)
        if (match == null) return null

        val type = match.groupValues[1]

        // A blank argument is treated as absent
        val arg = match.groupValues[3].takeUnless { it.isBlank() }

        // Type names are matched case-sensitively, so "openchat" gives null while "openChat" opens
        // the chat.
        return when (type) {
            "sharewithelin" -> DeepLinkDestination.ShareWithElin(arg)
            "openChat" -> DeepLinkDestination.OpenChat
            "blog" -> {
                // With ?arg=abc the result is null, because toIntOrNull fails; with no argument
                // the blog list opens instead.
                if (arg != null) arg.toIntOrNull()?.let { DeepLinkDestination.OpenBlog(it) }
                else DeepLinkDestination.OpenBlogs
            }
            "onboarding" -> DeepLinkDestination.OpenOnboarding
            "openMyMood" -> DeepLinkDestination.OpenMyMood
            "selfscan" -> DeepLinkDestination.OpenSelfScan
            else -> null
        }
    }
}
