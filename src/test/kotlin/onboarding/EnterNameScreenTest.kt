/*
 * Renders EnterNameScreenUi for a signed-in user, types a name and taps the button. It then checks
 * that the screen navigates to the questions and that the server holds the name.
 */
package onboarding

import testing.AppScreenTest
import testing.show
import testing.signInThroughTheApp
import testing.startApp
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import allownotifications.ui.EnterNameScreenUi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.analytics2.TrackedElement.EnterNameElement
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

class EnterNameScreenTest : AppScreenTest() {

    @Test
    fun typedNameIsSavedAndTheScreenLeadsToTheQuestions() {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        var next: QuestionArgs? = null
        show { EnterNameScreenUi(onShowQuestion = { next = it }) }

        // Nodes are found by the names of the EnterNameElement entries, used as test tags.
        compose.onNodeWithTag(EnterNameElement.EnterNameInputElement.name).performTextInput("Ana")
        compose.onNodeWithTag(EnterNameElement.EnterNameButtonElement.name).performClick()
        // The save runs against the stub server, so the callback is awaited for up to 10 seconds.
        compose.waitUntil(10_000) { next != null }
        assertEquals(QuestionArgs(false), next)
        assertEquals("Ana", runBlocking { (koin.get<ElinApiManager>().getUser() as Result.Success).data.username })
    }
}
