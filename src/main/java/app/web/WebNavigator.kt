package app.web

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Asks for a web page to be opened. One instance is shared by the app: view models call the open
 * functions and the root view model collects [events] and opens the page in a custom tab. A
 * request made while nobody collects is dropped.
 */
class WebNavigator {

    sealed interface WebNavigation {
        data class Open(val url: String) : WebNavigation

        data object Close : WebNavigation
    }

    private val navigation = MutableSharedFlow<WebNavigation>(extraBufferCapacity = 8)

    fun events(): Flow<WebNavigation> = navigation.asSharedFlow()

    fun openUrl(url: String) {
        navigation.tryEmit(WebNavigation.Open(url))
    }

    fun openWebsite() = openUrl(WEBSITE_URL)

    fun openPrivacy() = openUrl(PRIVACY_URL)

    fun openHelpLine() = openUrl(HELP_LINE_URL)

    private companion object {
        // Placeholder addresses on the domain the app already uses for its contact page.
        const val WEBSITE_URL = "https://www.app.example/"
        const val PRIVACY_URL = "https://www.app.example/privacy"
        const val HELP_LINE_URL = "https://www.app.example/help"
    }
}
