/*
 * Walks EnterNameViewModel through four attempts: a name that is too long, one that is too short,
 * a save the server fails and a save that succeeds. After each it checks the effects, the stored
 * name and the onboarding state. OnboardingStateResolver moves from USER_NOT_LOGGED to
 * NAME_NOT_SET on sign-in, and to NOT_FINISHED once the name is saved. A second test checks
 * isWellFormedName directly.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.signInThroughTheApp
import testing.startApp
import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import app.onboarding.OnboardingStore
import app.session.OnboardingStateResolver
import enterName.EnterNameEffect
import enterName.EnterNameEvent
import enterName.EnterNameViewModel
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import validation.isWellFormedName

class EnterNameTest : AppTest() {

    @Test
    fun nameOfTwoToThirtyCharactersIsSavedOnTheServerAndLocallyThenTheQuestionsFollow() = runBlocking {
        val koin = startApp(server)
        val resolver = koin.get<OnboardingStateResolver>()
        assertEquals(Result.Success(OnboardingState.USER_NOT_LOGGED), resolver())
        signInThroughTheApp(koin)
        assertEquals(Result.Success(OnboardingState.NAME_NOT_SET), resolver())
        val vm = koin.get<EnterNameViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)

        // A 31-character name, one over the limit of thirty, emits NameTooLong at once.
        vm.handleEvent(EnterNameEvent.NameChanged("A".repeat(31)))
        assertEquals(listOf<Any>(EnterNameEffect.NameTooLong), effects)
        vm.handleEvent(EnterNameEvent.NameChanged("A"))
        vm.handleEvent(EnterNameEvent.Save)
        // A one-character name is below the minimum of two, so saving it emits nothing new.
        assertEquals(1, effects.size)

        vm.handleEvent(EnterNameEvent.NameChanged(" Ana "))
        server.failNextRequests(1)
        vm.handleEvent(EnterNameEvent.Save)
        assertEquals(1, effects.size)
        // The failed request leaves no name stored locally, so the local save follows the server's
        // acceptance.
        assertNull(koin.get<OnboardingStore>().loadName())
        vm.handleEvent(EnterNameEvent.Save)
        assertEquals(EnterNameEffect.NavigateToQuestion(QuestionArgs(false)), effects.last())
        // The spaces around the typed name are gone, both on the server and in the local store.
        assertEquals("Ana", (koin.get<ElinApiManager>().getUser() as Result.Success).data.username)
        assertEquals("Ana", koin.get<OnboardingStore>().loadName())
        assertEquals(Result.Success(OnboardingState.NOT_FINISHED), resolver())
        collector.cancel()
    }

    @Test
    fun wellFormedNamesHaveLettersAndOnlyNameMarks() {
        assertTrue(isWellFormedName("Anna-Marie O'Neil"))
        assertTrue(isWellFormedName("Šárka"))
        assertFalse(isWellFormedName("R2D2"))
        assertFalse(isWellFormedName("- ."))
    }
}
