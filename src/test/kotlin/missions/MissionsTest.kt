package missions

import ai.elin.app.feature.data.model.domain.mission.Mission.Status
import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination
import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.response.MissionResponse
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import ai.elin.app.android.ui.navigation.missions.MissionsDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.missions.MissionIntent
import destinations.addStandaloneDestinations
import app.missions.MissionsViewModel
import app.store.Store
import app.theme.AppTheme
import app.web.WebNavigator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import domain.usecase.HasNoProgressUseCase
import mapping.MissionMapper
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MissionsTest : SignedInTest() {

    @Test
    fun missionsTabShowsTheSectionsAndATaskOpensItsLinkOrPage() {
        val koin = startSignedIn(server)
        val saved = mutableListOf<DeepLinkDestination>()
        val pages = mutableListOf<WebNavigator.WebNavigation>()
        koin.get<Store>().observe().onEach { saved += it }.launchIn(collectors)
        koin.get<WebNavigator>().events().onEach { pages += it }.launchIn(collectors)

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent {
                AppTheme(isDarkTheme = false) {
                    NavHost(rememberNavController(), startDestination = MissionsDestination.Root) { addStandaloneDestinations() }
                }
            }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Getting started")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Active").assertExists()
        compose.onNodeWithText("Welcome").assertExists()

        compose.onNodeWithText("Answer the first questions").performClick()
        awaitUntil { saved.isNotEmpty() }
        assertEquals(listOf(DeepLinkDestination.OpenOnboarding), saved)

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Big Five"))
        compose.onNodeWithText("Big Five").performClick()
        awaitUntil { pages.isNotEmpty() }
        assertEquals(listOf(WebNavigator.WebNavigation.Open("elinai://selfscan")), pages)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Coming soon"))
    }

    @Test
    fun missionsAreGroupedAndCompletingTheActiveOneShowsConfettiOnce() {
        val koin = startSignedIn(server)
        val viewModel = koin.get<MissionsViewModel>()
        viewModel.onIntent(MissionIntent.ResumeIntent)
        awaitUntil { viewModel.currentState.missions.isNotEmpty() }
        with(viewModel.currentState) {
            assertEquals(listOf(Status.ACTIVE, Status.COMING_SOON), statusCategories)
            assertEquals(listOf(1, 2, 3), missions.getValue(Status.ACTIVE).map { it.id })
            assertEquals(1, currentMission?.id)
            assertFalse(showConfettiAnimation)
        }

        runBlocking {
            koin.get<ElinApiManager>().submitOnboarding(
                listOf("goal", "checkin_time", "tone").mapIndexed { i, key ->
                    SubmitOnboardingAnswersBody("ob-${i + 1}", key, 1, "2026-12-01T08:00:00Z")
                },
            )
        }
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
        awaitUntil { !runBlocking { koin.get<HasNoProgressUseCase>()() } }
    }

    @Test
    fun aTaskWithAnUnknownActionHasNoActionInsteadOfFailingTheFetch() {
        val task = MissionResponse.Task(5, 0, 1, false, "quiz", "action", null, "Quiz", null)
        assertNull(MissionMapper.toDomainTask(task).action)
    }
}
