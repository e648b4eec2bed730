/*
 * Wires up navigation for the personality hub. Extension helpers on NavHostController push typed
 * PersonalityHubDestination objects, and personalityHubGraph nests the hub's routes under Root,
 * opening at HubHome. Each route receives lambdas that call these helpers or popBackStack. The
 * wiring gives a path from the hub to a test summary, into the questions, then to results, where
 * the questions entry is removed, and on to result details.
 */
package app.personality.navigation

import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.personality.hub.toQuestionsTestType

fun NavHostController.navigateToSelfScan() {
    navigate(PersonalityHubDestination.SelfScanScreen)
}

fun NavHostController.navigateToSelfScanCompleted() {
    navigate(PersonalityHubDestination.SelfScanCompleted)
}

fun NavHostController.navigateToTest(type: QuestionsTestType) {
    navigate(PersonalityHubDestination.Questions(type))
}

fun NavHostController.navigateToTestResultDetails(displayable: PersonalityResultDetailsDisplayable) {
    navigate(PersonalityHubDestination.ResultDetails(displayable))
}

fun NavHostController.navigateToTestResults(type: PersonalityTestType) {
    navigate(PersonalityHubDestination.Results(type = type)) {
        // Drop the finished questions screen from the back stack
        popUpTo(PersonalityHubDestination.Questions(type = type.toQuestionsTestType())) {
            inclusive = true
        }
    }
}

fun NavHostController.navigateToTestSummary(type: PersonalityTestType) {
    navigate(PersonalityHubDestination.TestSummary(type))
}

fun NavGraphBuilder.personalityHubGraph(navHostController: NavHostController) {
    // The nested graph is keyed by Root, so navigating to Root opens HubHome first.
    navigation<PersonalityHubDestination.Root>(
        startDestination = PersonalityHubDestination.HubHome,
    ) {
        personalityHubRoute(
            navigateToTestInfo = { navHostController.navigateToTestSummary(it) },
            navigateToSelfScan = navHostController::navigateToSelfScan,
            navigateToSelfScanCompleted = navHostController::navigateToSelfScanCompleted,
        )
        personalityHubTestInfoRoute(
            navigateBack = { navHostController.popBackStack() },
            navigateToTest = { navHostController.navigateToTest(it) },
            onNavigateToResultDetails = { navHostController.navigateToTestResultDetails(it) },
        )
        // Here navigateToQuestions opens the questions directly, while navigateToTest opens the
        // test summary.
        personalityHubTestSelfScanRoute(
            navigateBack = { navHostController.popBackStack() },
            navigateToQuestions = { navHostController.navigateToTest(it) },
            navigateToTest = { navHostController.navigateToTestSummary(it) },
        )
        // Results opened from here replace this screen on the back stack.
        personalityHubTestQuestionsRoute(
            onBack = { navHostController.popBackStack() },
            onNavigateToResults = { navHostController.navigateToTestResults(it) },
        )
        personalityHubTestResultRoute(
            onBack = { navHostController.popBackStack() },
            onNavigateToResultDetails = { navHostController.navigateToTestResultDetails(it) },
        )
        // Result details can be reached from both the summary route and the results route; backing
        // out returns to whichever opened it.
        personalityHubTestResultDetailsRoute(
            onBack = { navHostController.popBackStack() },
        )
        personalityHubSelfScanCompletedRoute(
            onBack = { navHostController.popBackStack() },
        )
    }
}
