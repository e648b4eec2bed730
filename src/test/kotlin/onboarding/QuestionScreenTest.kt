/*
 * Drives the onboarding question screen as Compose UI after a sign-in and naming: one question
 * answered, the rest skipped, the notification prompt skipped and the terms accepted. The screen
 * moves between stages asynchronously, so each stage is awaited by its heading text before
 * anything is clicked. At the end the home callback must have received the finished-onboarding
 * flag, and the store must hold exactly one answer.
 */
package onboarding

import testing.AppScreenTest
import testing.nameThroughTheApp
import testing.show
import testing.signInThroughTheApp
import testing.startApp
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import allownotifications.ui.QuestionScreenUi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics2.TrackedElement.OnboardingElement
import app.onboarding.OnboardingStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class QuestionScreenTest : AppScreenTest() {

    @Test
    fun answerOneQuestionSkipTheRestAndTheNotificationsThenAcceptTheTermsAndGoHome() {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        nameThroughTheApp(koin)
        var home: HomeArgs? = null
        // The home callback only records its argument so the test can wait on it; the other
        // callbacks do nothing.
        show { QuestionScreenUi(QuestionArgs(false), onShowHome = { home = it }, onFinish = {}, onShowSetName = {}) }

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Your goal").fetchSemanticsNodes().isNotEmpty() }
        // The option tapped here is the one expected back from the store as the single value 1 at
        // the end.
        compose.onNodeWithText("Feeling calmer").performClick()
        compose.onNodeWithTag(OnboardingElement.OnboardingNextElement.name).performClick()
        // Skip right after the first answer passes over the remaining questions, which is why only
        // one stored answer is expected.
        compose.onNodeWithTag(OnboardingElement.OnboardingSkipElement.name).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Allow notifications").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(OnboardingElement.OnboardingSkipElement.name).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Accept and continue").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(OnboardingElement.OnboardingNextElement.name).performClick()
        compose.waitUntil(10_000) { home != null }
        assertEquals(HomeArgs(comesFromFinishedOnboarding = true), home)
        assertEquals(listOf(1), runBlocking { koin.get<OnboardingStore>().getAnswers().map { it.value } })
    }
}
