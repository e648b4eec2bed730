/*
 * Drives MissionsViewModel from the app's Koin for a signed-in user against a stub server. The
 * first test reads the missions while onboarding is open. It then submits the onboarding answers
 * straight through ElinApiManager and resumes the view model so it fetches again. After that it
 * expects a COMPLETED group, mission 2 as the current one, and confetti shown until
 * ConfettiFinished clears it. The second test closes the welcome card, and the third maps a single
 * task.
 */
package missions

import ai.elin.app.feature.data.model.domain.mission.Mission.Status
import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.response.MissionResponse
import app.missions.MissionIntent
import app.missions.MissionsViewModel
import kotlinx.coroutines.runBlocking
import domain.usecase.HasNoProgressUseCase
import mapping.MissionMapper
import network.api.ElinApiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.signInThroughTheApp
import testing.awaitUntil
import testing.startApp

/** The missions view model as the app's Koin creates it, for a user signed in through the app. */
@RunWith(RobolectricTestRunner::class)
class MissionsTest {
    private val server = StubServer(0)

    @After
    fun tearDown() {
        // The global Koin context started by startApp is stopped first, so the next test can start
        // a fresh one.
        stopKoin()
        server.stop()
    }

    /** Signed in through the app; the onboarding is not finished, so no mission is done yet. */
    private fun startSignedIn(server: StubServer) = startApp(server).also { signInThroughTheApp(it) }

    @Test
    fun missionsAreGroupedAndCompletingTheActiveOneShowsConfettiOnce() {
        val koin = startSignedIn(server)
        val viewModel = koin.get<MissionsViewModel>()
        // ResumeIntent triggers the fetch, and awaitUntil then waits for missions, so the checks
        // hold however long the fetch takes.
        viewModel.onIntent(MissionIntent.ResumeIntent)
        awaitUntil { viewModel.currentState.missions.isNotEmpty() }
        with(viewModel.currentState) {
            assertEquals(listOf(Status.ACTIVE, Status.COMING_SOON), statusCategories)
            assertEquals(listOf(1, 2, 3), missions.getValue(Status.ACTIVE).map { it.id })
            assertEquals(1, currentMission?.id)
            assertFalse(showConfettiAnimation)
        }

        runBlocking {
            // The three answers take their ids from their index, so index 0 gives ob-1 and index 2
            // gives ob-3.
            koin.get<ElinApiManager>().submitOnboarding(
                listOf("goal", "checkin_time", "tone").mapIndexed { i, key ->
                    SubmitOnboardingAnswersBody("ob-${i + 1}", key, 1, "2026-12-01T08:00:00Z")
                },
            )
        }
        // A second ResumeIntent is needed for the view model to fetch the missions again and see
        // the finished onboarding.
        viewModel.onIntent(MissionIntent.ResumeIntent)
        awaitUntil { viewModel.currentState.currentMission?.id == 2 }
        with(viewModel.currentState) {
            assertEquals(listOf(Status.ACTIVE, Status.COMPLETED, Status.COMING_SOON), statusCategories)
            assertTrue(showConfettiAnimation)
        }
        viewModel.onIntent(MissionIntent.ConfettiFinished)
        awaitUntil { !viewModel.currentState.showConfettiAnimation }
    }

    @Test
    fun welcomeCardStaysClosedForTheNextScreen() {
        val koin = startSignedIn(server)
        val viewModel = koin.get<MissionsViewModel>()
        awaitUntil { viewModel.currentState.welcomeCardVisible }
        viewModel.onIntent(MissionIntent.CloseWelcomeCardClick)
        awaitUntil { !viewModel.currentState.welcomeCardVisible }
        // Closing the card is expected to also make HasNoProgressUseCase report false, and this is
        // polled rather than asserted once.
        awaitUntil { !runBlocking { koin.get<HasNoProgressUseCase>()() } }
    }

    @Test
    fun aTaskWithAnUnknownActionHasNoActionInsteadOfFailingTheFetch() {
        val task = MissionResponse.Task(5, 0, 1, false, "quiz", "action", null, "Quiz", null)
        // The task's action is one the mapper does not recognise, so the mapped task must carry a
        // null action rather than the call throwing.
        assertNull(MissionMapper.toDomainTask(task).action)
    }
}
