/*
 * Renders the change-name screen in a Robolectric activity, types a name, submits it and checks
 * that the server stores it. The onDone callback sets a local flag. The test waits on that flag so
 * it reads the user back through the API manager only after the screen has finished its save.
 */
package profile

import testing.AppTest
import testing.startAppSignedIn
import testing.awaitUntil
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.theme.AppTheme
import app.ui.settings.ChangeNameScreenWrapper
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import result.Result

class SettingsScreenTest : AppTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun nameTypedOnTheScreenIsSavedAndTheScreenCloses() {
        val koin = startAppSignedIn(server)
        var done = false
        // setup() takes the activity through creation to the resumed state, so setContent attaches
        // a composition that the empty compose rule can find.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { AppTheme(isDarkTheme = false) { ChangeNameScreenWrapper(onBack = {}, onDone = { done = true }) } }
        // hasSetTextAction matches the editable name field. onNode fails if no node, or more than
        // one node, accepts text.
        compose.onNode(hasSetTextAction()).performTextInput("Ana Lee")
        compose.onNodeWithText("Submit").performClick()
        awaitUntil { done }
        val api = koin.get<ElinApiManager>()
        assertEquals("Ana Lee", runBlocking { (api.getUser() as Result.Success).data.username })
    }
}
