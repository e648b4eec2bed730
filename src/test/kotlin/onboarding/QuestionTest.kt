/*
 * Drives the onboarding question view model directly, without UI, through three questions, the
 * notification step and the privacy step, and checks what each intent does to its state. Answers
 * are saved as Next is handled, and Back restores the previous question with its answer. The last
 * Next on the privacy screen emits the one navigation effect, after which the server reports
 * onboarding completed and the resolver reports FINISHED. The effect collector is started before
 * loadOnboarding and cancelled at the end.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.eventually
import testing.nameThroughTheApp
import testing.signInThroughTheApp
import testing.startApp
import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import app.onboarding.OnboardingStore
import app.onboarding.question.QuestionEffect
import app.onboarding.question.QuestionEvent
import app.onboarding.question.QuestionViewModel
import app.onboarding3.ApplicationPersistence
import app.session.OnboardingStateResolver
import app.web.WebNavigator
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.parameter.parametersOf
import result.Result

class QuestionTest : AppTest() {

    @Test
    fun questionsAnsweredOneAtATimeThenNotificationsAndPrivacyThenAcceptPostsTheAnswersAndGoesHome() = runBlocking {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        nameThroughTheApp(koin)
        val vm = koin.get<QuestionViewModel> { parametersOf(QuestionArgs(false)) }
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)

        vm.loadOnboarding()
        val questions = vm.currentState.onboardingQuestions
        assertEquals(3, questions.size)
        assertEquals(questions[0].content.title, vm.currentState.currentQuestionUi.title)
        vm.handleIntent(QuestionEvent.Select(2))
        vm.handleIntent(QuestionEvent.Next)
        // With three questions and the second now current (index 1), progress reads (1 + 1) / 3 =
        // 2/3.
        assertEquals(2f / 3f, vm.currentState.progress)
        vm.handleIntent(QuestionEvent.Back)
        assertEquals(0, vm.currentState.currentQuestionIndex)
        // The restored answer arrives asynchronously, so it is polled instead of asserted at once.
        eventually { vm.currentState.answer == 2 }
        // Question 0 kept its answer 2, so Next moves on without reselecting; the second and third
        // questions then get 1 and 3.
        vm.handleIntent(QuestionEvent.Next)
        vm.handleIntent(QuestionEvent.Select(1))
        vm.handleIntent(QuestionEvent.Next)
        vm.handleIntent(QuestionEvent.Select(3))
        vm.handleIntent(QuestionEvent.Next)
        // Answers are stored in question order, one per handled Next: 2, 1, 3.
        assertEquals(listOf(2, 1, 3), koin.get<OnboardingStore>().getAnswers().map { it.value })

        eventually { vm.currentState.questionScreen == QuestionScreen.ALLOW_NOTIFICATION }
        // Back from the notification screen returns to the last question with its answer 3
        // restored.
        vm.handleIntent(QuestionEvent.Back)
        eventually { vm.currentState.answer == 3 }
        vm.handleIntent(QuestionEvent.Next)
        eventually { vm.currentState.questionScreen == QuestionScreen.ALLOW_NOTIFICATION }
        vm.handleIntent(QuestionEvent.Next)
        // Next on the notification screen sets the permission-request flag; the outcome is fed
        // back as ApplyPermission.
        assertTrue(vm.currentState.isRequestingNotificationPermission)
        vm.handleIntent(QuestionEvent.ApplyPermission(granted = true))
        eventually { vm.currentState.questionScreen == QuestionScreen.PRIVACY_POLICY }
        val pages = mutableListOf<Any>()
        // The web navigator's events are collected only around the two link intents, which must
        // open two different URLs.
        val pageCollector = collectInto(koin.get<WebNavigator>().events(), pages)
        vm.handleIntent(QuestionEvent.OpenPrivacy)
        vm.handleIntent(QuestionEvent.OpenWebsite)
        assertEquals(2, pages.filterIsInstance<WebNavigator.WebNavigation.Open>().map { it.url }.distinct().size)
        pageCollector.cancel()

        vm.handleIntent(QuestionEvent.Next)
        eventually { effects.isNotEmpty() }
        assertEquals(listOf<Any>(QuestionEffect.NavigateHome(HomeArgs(true))), effects)
        val persistence = koin.get<ApplicationPersistence>()
        assertTrue(persistence.getAllowNotifications() && persistence.getAllowNotificationsShown())
        // The push token reaches the server in the background after the permission was granted, so
        // it is polled.
        eventually { server.pushTokens("ana@example.org").isNotEmpty() }
        assertTrue((koin.get<ElinApiManager>().getOnboardingStatus() as Result.Success).data.completed)
        assertEquals(Result.Success(OnboardingState.FINISHED), koin.get<OnboardingStateResolver>()())
        collector.cancel()
    }
}
