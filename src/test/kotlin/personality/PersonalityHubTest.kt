/*
 * Tests the personality hub on Robolectric in two ways: by taking its view models from the app's
 * Koin graph and sending them intents, and by rendering the hub's navigation graph in Compose and
 * tapping through it. Before each test a new Koin container is started, signed in against a
 * StubServer, and the question catalogue is fetched into the repository; tearDown stops Koin and
 * the server. View-model tests record effects in the model's own scope and poll state with
 * awaitUntil. The answer helper answers a whole test or part of one and returns the effects it
 * produced. UI tests wait for each text to appear and click only nodes whose left edge is not off
 * screen.
 */
package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.PersonalityType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import ai.elin.app.feature.ui.personality.selfscan.SelfScanState
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.paywall.PersonalitySelfScanCompletedEffect
import app.paywall.PersonalitySelfScanCompletedIntent
import app.paywall.PersonalitySelfScanCompletedViewModel
import app.paywall.PersonalitySelfScanViewModel
import app.personality.PersonalityResultsViewModel
import app.personality.hub.PersonalityHubEffect
import app.personality.hub.PersonalityHubEvent
import app.personality.hub.PersonalityHubViewModel
import app.personality.store.PersonalityStore
import app.personality.test2.NavigationEvent
import app.personality.test2.PersonalityTestQuestionsIntent
import app.personality.test2.TestQuestionsViewModel
import app.ui.BaseViewModel
import app.user.UserPersistenceWrapper
import kotlinx.coroutines.Dispatchers
import mapping.QuestionMapper
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import ai.elin.app.persistence.data.model.user.User
import ai.elin.app.persistence.data.model.user.UserSettings
import ai.elin.app.persistence.data.model.user.UserTierType
import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import app.theme.AppTheme
import app.personality.navigation.personalityHubGraph
import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.NavHost
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.rules.RuleChain
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paywall.PaywallStore
import personality.test.PersonalityEvent
import personality.test.PersonalityNavigation
import personality.test.PersonalityTestViewModel
import repository.QuestionsRepository
import stubserver.StubServer
import testing.signInThroughTheApp
import testing.awaitUntil
import testing.startApp

/** The hub's screens through the view models that the app's Koin modules create, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class PersonalityHubTest {

    /**
     * Not annotated as a rule itself: it runs inside the rule chain below, so the host activity is
     * registered before this rule starts.
     */
    val compose = createComposeRule()

    /** The compose rule's host activity, which the app's manifest does not declare. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Runs each time the chain is applied, before the inner compose rule launches its
        // ComponentActivity, so Robolectric's package manager knows that activity under the app's
        // package.
        shadowOf(context.packageManager).addOrUpdateActivity(
            ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = context.packageName },
        )
        // The statement is returned unwrapped, so nothing runs after the test; the registration
        // above is the rule's only work.
        base
    }.around(compose)

    /**
     * Port 0 lets the system choose a free port.
     */
    private val server = StubServer(0)
    /**
     * Assigned anew in setUp for every test and read by the viewModel helper and the tests.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() = runBlocking {
        koin = startApp(server)
        signInThroughTheApp(koin, email = "hub@example.com")
        // The catalogue is loaded into the repository before any test body runs, and the view
        // models and use cases the tests create are then obtained from the same container.
        koin.get<QuestionsRepository>().fetchQuestions()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Collects on Dispatchers.Main.immediate in the model's own scope, so on Robolectric's main
     * thread collection starts at once instead of waiting for the looper, and it ends when the
     * view model is cleared. The returned list fills as effects arrive, so callers poll it rather
     * than read it once.
     */
    private fun BaseViewModel<*, *>.recordEffects(): List<Any> = mutableListOf<Any>().also { list ->
        viewModelScope.launch(Dispatchers.Main.immediate) { effects.collect { list.add(it) } }
    }

    /**
     * Resolves T from Koin with params handed on positionally as its injection parameters; for
     * example viewModel<TestQuestionsViewModel>(type) passes the test type to that definition.
     */
    private inline fun <reified T : Any> viewModel(vararg params: Any): T = koin.get(parameters = { parametersOf(*params) })

    /** Answers [count] questions (or all) with "agree", then Done (or Continue past the last one). */
    private fun answer(type: QuestionsTestType, count: Int? = null): List<Any> {
        val vm = viewModel<TestQuestionsViewModel>(type)
        val effects = vm.recordEffects()
        awaitUntil("questions") { vm.currentState.questions.isNotEmpty() }
        // Without count every loaded question is answered and the last intent is Continue; with
        // count = 2, questions at the first two current indices are answered and the second is
        // followed by Close.
        val n = count ?: vm.currentState.questions.size
        // The question is read at the current index on each round because Continue moves that
        // index on.
        repeat(n) { i ->
            val question = vm.currentState.questions[vm.currentState.currentQuestionIndex]
            // options[3] is the fourth option, so every question must offer at least four.
            vm.onIntent(PersonalityTestQuestionsIntent.AnswerSelected(question.options[3]))
            val done = i == n - 1 && count != null
            vm.onIntent(if (done) PersonalityTestQuestionsIntent.Close else PersonalityTestQuestionsIntent.Continue)
            // Draining the main looper lets the work the intents queued on the main thread finish
            // before the next question is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The helper returns once the first effect has arrived; callers compare the list, for
        // example with NavigateToResults or NavigateBackToTestIntro.
        awaitUntil("answers sent") { effects.isNotEmpty() }
        return effects
    }

    @Test
    fun hubHomeShowsTheWelcomeOnceAndOpensTestsOnlyForSubscribers() = runBlocking {
        val hub = viewModel<PersonalityHubViewModel>()
        val effects = hub.recordEffects()
        hub.onIntent(PersonalityHubEvent.OnAppeared)
        // A new account has no personality result yet and has not dismissed the welcome.
        awaitUntil("welcome") { hub.currentState.showWelcomeScreen }
        assertEquals(PersonalityType.WITHOUT, hub.currentState.personalityType)

        hub.onIntent(PersonalityHubEvent.OnTestClick(PersonalityTestType.PERSONALITY))
        // Without a subscription the test click requests the paywall through PaywallStore, and no
        // effect is emitted, as the single ShowSelfScan effect below confirms.
        awaitUntil("paywall") { runBlocking { koin.get<PaywallStore>().screen().first() } }
        hub.onIntent(PersonalityHubEvent.OnSelfScanClick)
        awaitUntil("self-scan") { effects.isNotEmpty() }
        assertEquals(listOf(PersonalityHubEffect.ShowSelfScan), effects)

        hub.onIntent(PersonalityHubEvent.OnWelcomeScreenClose)
        awaitUntil("welcome closed") { !hub.currentState.showWelcomeScreen }
        // Closing the welcome is persisted, which is why the second hub model below starts with it
        // hidden.
        assertTrue(koin.get<PersonalityStore>().isWelcomeScreenShown())

        koin.get<UserPersistenceWrapper>().setSubscribed(true)
        // A second model reads the now subscribed user and the stored welcome flag afresh on
        // OnAppeared.
        val again = viewModel<PersonalityHubViewModel>()
        val againEffects = again.recordEffects()
        again.onIntent(PersonalityHubEvent.OnAppeared)
        awaitUntil("subscription") { again.currentState.hasSubscription }
        assertFalse(again.currentState.showWelcomeScreen)
        again.onIntent(PersonalityHubEvent.OnTestClick(PersonalityTestType.LOVE_LANGUAGE))
        awaitUntil("test opened") { againEffects.isNotEmpty() }
        assertEquals(PersonalityHubEffect.ShowPersonalityTest(PersonalityTestType.LOVE_LANGUAGE), againEffects.single())
    }

    /** Clicks the first node showing [text] that lies on screen (the question pager keeps its neighbours). */
    private fun tap(text: String) {
        // A node whose left bound is negative lies on a page to the left of the current one and is
        // passed over.
        val onScreen = { compose.onAllNodesWithText(text).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left >= 0f } }
        compose.waitUntil(10_000) { onScreen() >= 0 }
        // The click action itself: a touch while the pager still slides would only stop the slide.
        compose.onAllNodesWithText(text)[onScreen()].performSemanticsAction(SemanticsActions.OnClick)
        // Waiting for idle lets the click's navigation and recomposition settle before the next
        // tap looks up its text.
        compose.waitForIdle()
    }

    /**
     * Fails the test if no node shows the text within 10 seconds; it checks nothing else.
     */
    private fun see(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The hub's graph as the app's navigation host holds it. */
    private fun showGraph() = compose.setContent {
        AppTheme(false) {
            val nav = rememberNavController()
            // personalityHubGraph registers the hub's destinations on this controller, so taps
            // navigate between the real screens starting from Root.
            NavHost(nav, startDestination = PersonalityHubDestination.Root) { personalityHubGraph(nav) }
        }
    }

    @Test
    fun selfScanThroughTheGraphAsksFiveQuestionsAndComesBackCompleted() {
        showGraph()
        see("Discover your personality")
        // OK closes the welcome that a new account sees first.
        tap("OK")
        tap("Start the test")
        tap("In progress")
        // Each of the five self-scan questions is answered with Agree and then advanced before the
        // completion screen appears.
        repeat(5) {
            tap("Agree")
            tap("Next")
        }
        see("Self-scan completed")
    }

    @Test
    fun subscriberTakesATestThroughTheGraphFromItsSummaryToItsResultsAndTheirDetailsAndBack() {
        // The subscription is set before the graph is shown so the test click opens the test
        // instead of the paywall.
        runBlocking { koin.get<UserPersistenceWrapper>().setSubscribed(true) }
        showGraph()
        tap("OK")
        tap("Social media")
        tap("Not started")
        // Four Agree and Next rounds answer every question of the social media test.
        repeat(4) {
            tap("Agree")
            tap("Next")
        }
        // Three "agree" and one reverse-scored one give 6.3 of 10.
        see("Screen overload")
        tap("Share")
        // Share is expected to lead to the tip; See details then opens the details, and Done
        // returns to the summary marked Completed.
        see("A tip for you")
        tap("See details")
        tap("Done")
        see("Completed")
    }

    @Test
    fun answeredTestGoesToItsResultsComputedByTheServerAndRetakeResetsIt() = runBlocking {
        // Answering every BIG_FIVE question sends the user to the PERSONALITY results screen.
        assertEquals(listOf(NavigationEvent.NavigateToResults(PersonalityTestType.PERSONALITY)), answer(QuestionsTestType.BIG_FIVE))

        val results = viewModel<PersonalityResultsViewModel>(PersonalityTestType.PERSONALITY)
        awaitUntil("results") { results.currentState.testResult is QuestionResult.BigFive }
        val bigFive = results.currentState.testResult as QuestionResult.BigFive
        // Every Big Five trait is present, in the enum's declared order.
        assertEquals(QuestionResult.BigFive.Trait.entries, bigFive.results.map { it.trait })

        val hub = viewModel<PersonalityHubViewModel>()
        hub.onIntent(PersonalityHubEvent.OnAppeared)
        // Once results exist the hub no longer reports the WITHOUT type.
        awaitUntil("personality type") { hub.currentState.personalityType != PersonalityType.WITHOUT }

        val summary = viewModel<PersonalityTestViewModel>(PersonalityTestType.PERSONALITY)
        val effects = summary.recordEffects()
        summary.onIntent(PersonalityEvent.OnAppeared)
        // A fully answered test reads 100 percent.
        awaitUntil("progress") { summary.currentState.progress == 100 }
        summary.onIntent(PersonalityEvent.OnTakeTestClick)
        awaitUntil("retake dialog") { summary.currentState.showRetakeDialog }
        // Confirming the retake reopens the question screen and clears the saved answers, so
        // appearing again reads 0 progress and NoResult.
        summary.onIntent(PersonalityEvent.OnConfirmRetakeTakeTestClick)
        awaitUntil("retake") { effects.isNotEmpty() }
        assertEquals(PersonalityNavigation.OpenTestScreen(QuestionsTestType.BIG_FIVE), effects.single())
        summary.onIntent(PersonalityEvent.OnAppeared)
        awaitUntil("reset") { summary.currentState.progress == 0 }
        assertEquals(QuestionResult.NoResult, summary.currentState.result)
    }

    @Test
    fun partlyAnsweredTestReturnsToItsSummaryAndContinuesAtTheFirstOpenQuestion() = runBlocking {
        // Closing after two answers leads back to the test intro instead of the results.
        assertEquals(listOf(NavigationEvent.NavigateBackToTestIntro), answer(QuestionsTestType.LOVE_LANGUAGE, count = 2))

        val summary = viewModel<PersonalityTestViewModel>(PersonalityTestType.LOVE_LANGUAGE)
        val effects = summary.recordEffects()
        summary.onIntent(PersonalityEvent.OnAppeared)
        // Two of five love language questions are answered: 2 / 5 = 40 percent, and a partial
        // result already exists.
        awaitUntil("progress") { summary.currentState.progress == 40 }
        assertTrue(summary.currentState.result is QuestionResult.LoveLanguage)
        summary.onIntent(PersonalityEvent.OnTakeTestClick)
        awaitUntil("continue") { effects.isNotEmpty() }
        assertEquals(PersonalityNavigation.OpenTestScreen(QuestionsTestType.LOVE_LANGUAGE), effects.single())

        val questions = viewModel<TestQuestionsViewModel>(QuestionsTestType.LOVE_LANGUAGE)
        awaitUntil("questions") { questions.currentState.questions.isNotEmpty() }
        // The two answered questions come last with value 4, the value of options[3], and the open
        // ones first, so resuming at index 0 lands on an open question.
        assertEquals(listOf(null, null, null, 4, 4), questions.currentState.questions.map { it.answer })
        assertEquals(0, questions.currentState.currentQuestionIndex)
    }

    @Test
    fun answersTheServerRefusesStayOnTheQuestionsUnsaved() = runBlocking {
        val vm = viewModel<TestQuestionsViewModel>(QuestionsTestType.SOCIAL_MEDIA)
        val effects = vm.recordEffects()
        awaitUntil("questions") { vm.currentState.questions.isNotEmpty() }
        vm.onIntent(PersonalityTestQuestionsIntent.AnswerSelected(vm.currentState.questions[0].options[3]))
        // The next five requests fail with status 500, so the answer upload triggered by Close
        // fails.
        server.failNextRequests(count = 5, status = 500)
        vm.onIntent(PersonalityTestQuestionsIntent.Close)
        // isDoneButtonLoading falling back to false marks the end of the attempted send.
        awaitUntil("send ended") { !vm.currentState.isDoneButtonLoading }
        // The failed send emits no effect and stores no answer, so the view model stays on the
        // questions.
        assertTrue(effects.isEmpty())
        assertTrue(koin.get<QuestionsRepository>().getQuestionGroup(QuestionGroupType.SOC_MED).all { it.answer == null })
    }

    @Test
    fun selfScanCompletedTodayShowsProgressAndAllAnsweredShowsThePaidFeature() = runBlocking {
        // A fully answered self-scan returns to the test intro instead of opening results.
        assertEquals(listOf(NavigationEvent.NavigateBackToTestIntro), answer(QuestionsTestType.SELF_SCAN))
        val scan = viewModel<PersonalitySelfScanViewModel>()
        scan.onIntent(app.paywall.PersonalityHubEvent.OnAppeared)
        awaitUntil("completed today") { scan.currentState.selfScanState == SelfScanState.COMPLETED_TODAY }
        // Self-scan answers alone put the personality test at 50 percent, while love language
        // shows no progress at all (null).
        assertEquals(50, scan.currentState.personalityTestProgress)
        assertEquals(null, scan.currentState.loveLanguageTestProgress)

        // With all three tests answered the hub reports allTestCompleted, and the self-scan click
        // then opens the answered screen.
        answer(QuestionsTestType.BIG_FIVE)
        answer(QuestionsTestType.LOVE_LANGUAGE)
        answer(QuestionsTestType.SOCIAL_MEDIA)
        val hub = viewModel<PersonalityHubViewModel>()
        val hubEffects = hub.recordEffects()
        hub.onIntent(PersonalityHubEvent.OnAppeared)
        awaitUntil("all answered") { hub.currentState.allTestCompleted }
        hub.onIntent(PersonalityHubEvent.OnSelfScanClick)
        awaitUntil("completed screen") { hubEffects.isNotEmpty() }
        assertEquals(PersonalityHubEffect.ShowSelfScanAnswered, hubEffects.single())

        val completed = viewModel<PersonalitySelfScanCompletedViewModel>()
        val completedEffects = completed.recordEffects()
        completed.onIntent(PersonalitySelfScanCompletedIntent.OnAppeared)
        // For this unsubscribed user Primary requests the paywall, and Secondary afterwards
        // navigates back.
        completed.onIntent(PersonalitySelfScanCompletedIntent.Primary)
        awaitUntil("paywall") { runBlocking { koin.get<PaywallStore>().screen().first() } }
        assertFalse(completed.currentState.hasSubscription)
        completed.onIntent(PersonalitySelfScanCompletedIntent.Secondary)
        awaitUntil("back") { completedEffects.isNotEmpty() }
        assertEquals(PersonalitySelfScanCompletedEffect.NavigateBack, completedEffects.single())
    }

    @Test
    fun mixedSelfScanForPlusUsersTakesTheFirstLoveAndSocialQuestionsThenBigFive() = runBlocking {
        // Saving the user with the PLUS tier changes how the self-scan questions are picked.
        koin.get<UserPersistenceWrapper>().saveUser(User(1, "hub@example.com", setting = UserSettings("en", "", false, UserTierType.PLUS)))
        val picked = koin.get<GetQuestionsForSelfScanUseCase>()()
        // Five questions are expected: one love language, one social media and three Big Five, in
        // that order.
        assertEquals(
            listOf(QuestionGroupType.LOVE_LANGUAGE, QuestionGroupType.SOC_MED) + List(3) { QuestionGroupType.BIG_FIVE },
            picked.map { it.groupType },
        )
    }

    @Test
    fun resultsMappingKeepsTheVisibleTraitsAndFallsBackOnUnknownCodes() {
        // Builds one trait's data with a fixed score of 50, so only visibility and level vary
        // between traits.
        fun trait(show: Boolean, level: String?) = PersonalityResults.BigFiveResult.BigFiveResultData(show, 50, level)
        // Hidden traits are dropped and the unknown level odd falls back to LOW, leaving curiosity
        // as MED and extraversion as LOW.
        val mapped = QuestionMapper.toBigFiveQuestionResult(
            PersonalityResults.BigFiveResult(true, trait(true, "medium"), trait(false, "high"), trait(true, "odd"), trait(false, null), trait(false, null)),
        ) as QuestionResult.BigFive
        assertEquals(
            listOf(QuestionResult.BigFive.Trait.CURIOSITY to QuestionResult.BigFive.ResultType.MED, QuestionResult.BigFive.Trait.EXTRAVERSION to QuestionResult.BigFive.ResultType.LOW),
            mapped.results.map { it.trait to it.type },
        )
        val hidden = trait(false, "high")
        // With every trait hidden the mapping yields NoResult instead of an empty BigFive.
        assertEquals(QuestionResult.NoResult, QuestionMapper.toBigFiveQuestionResult(PersonalityResults.BigFiveResult(true, hidden, hidden, hidden, hidden, hidden)))
        // A null first field makes the love language mapping yield NoResult.
        assertEquals(QuestionResult.NoResult, QuestionMapper.toLoveLanguageQuestionResult(PersonalityResults.LoveLanguageResult(null, "shared_moments", false)))
        // An unknown social media type code falls back to DF with score 0 and the flag false.
        assertEquals(
            QuestionResult.SocMed(false, 0f, QuestionResult.SocMed.Type.DF),
            QuestionMapper.toSocMedQuestionResult(PersonalityResults.SocMedResult(null, "unknown", false)),
        )
    }
}
