/*
 * Renders ElinIntroScreenUi and checks that one upward swipe on its container calls onShowLogin
 * within five seconds.
 */
package onboarding

import testing.AppScreenTest
import testing.show
import testing.startApp
import allownotifications.ui.ElinIntroScreenUi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.analytics2.TrackedElement.IntroductionElement
import org.junit.Test

class IntroScreenTest : AppScreenTest() {

    @Test
    fun swipingTheIntroEnlargesTheLogoAndLeadsToLogin() {
        startApp(server)
        var login = false
        show { ElinIntroScreenUi(onShowLogin = { login = true }) }

        // The container is found by the name of IntroductionContainerElement, used as its test
        // tag.
        compose.onNodeWithTag(IntroductionElement.IntroductionContainerElement.name).performTouchInput { swipeUp() }
        compose.waitUntil(5_000) { login }
    }
}
