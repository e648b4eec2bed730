package onboarding

import allownotifications.ui.ElinIntroScreenUi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.analytics2.TrackedElement.IntroductionElement
import org.junit.Test

class IntroScreenTest : ScreenTestBase() {

    @Test
    fun swipingTheIntroEnlargesTheLogoAndLeadsToLogin() {
        startOnboarding(server)
        var login = false
        show { ElinIntroScreenUi(onShowLogin = { login = true }) }

        compose.onNodeWithTag(IntroductionElement.IntroductionContainerElement.name).performTouchInput { swipeUp() }
        compose.waitUntil(5_000) { login }
    }
}
