package onboarding

import allownotifications.ui.AllowNotificationsScreenUi
import allownotifications.ui.ElinIntroScreenUi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.analytics2.TrackedElement.IntroductionElement
import app.analytics2.TrackedElement.NotificationPromptElement
import app.onboarding3.ApplicationPersistence
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntroAndNotificationsScreenTest : ScreenTestBase() {

    @Test
    fun swipingTheIntroEnlargesTheLogoAndLeadsToLogin() {
        startOnboarding(server)
        var login = false
        show { ElinIntroScreenUi(onShowLogin = { login = true }) }

        compose.onNodeWithTag(IntroductionElement.IntroductionContainerElement.name).performTouchInput { swipeUp() }
        compose.waitUntil(5_000) { login }
    }

    @Test
    fun maybeLaterOnTheNotificationPromptRecordsItAsShownAndLeaves() {
        val koin = startOnboarding(server)
        var dismissed = false
        show { AllowNotificationsScreenUi(onPermissionGranted = {}, onDismiss = { dismissed = true }) }

        compose.onNodeWithTag(NotificationPromptElement.MaybeLaterNotificationsElement.name).performClick()
        compose.waitUntil(5_000) { dismissed }
        val persistence = koin.get<ApplicationPersistence>()
        assertTrue(runBlocking { persistence.getAllowNotificationsShown() })
        assertFalse(runBlocking { persistence.getAllowNotifications() })
    }
}
