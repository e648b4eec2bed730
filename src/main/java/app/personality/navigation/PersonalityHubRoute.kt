/*
 * Registers the personality hub's screens on a Compose navigation graph, one NavGraphBuilder
 * extension per destination. Each extension binds a typed PersonalityHubDestination route to a
 * screen composable, decodes any route arguments with toRoute, and passes on navigation lambdas
 * from the caller, so the screens themselves never hold a NavController. Test info, self scan and
 * self-scan-completed slide up, while questions, results and result details slide down; the hub
 * home sets no transitions of its own. A destination is reachable only if its extension is called
 * inside the NavHost builder.
 */
package app.personality.navigation

import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import navigation2.EnterExitTransitions
import navigation2.ResultDetailsNavigation
import personality.result.PersonalityHubTestResultDetailsScreenWrapper
import personality.result.QuestionsScreen
import personality.result.ResultsScreen
import personality.result.TestInfoScreen
import personality.selfscan.completed.SelfScanCompletedScreen
import personality.selfscan.SelfScanScreen
import ui.personality.hub.PersonalityHubScreenWrapper

fun NavGraphBuilder.personalityHubRoute(
    navigateToTestInfo: (PersonalityTestType) -> Unit,
    navigateToSelfScan: () -> Unit,
    navigateToSelfScanCompleted: () -> Unit
) {
    composable<PersonalityHubDestination.HubHome> {
        // The three lambdas are passed by position, so their order here must match the wrapper's
        // parameter order.
        PersonalityHubScreenWrapper(
            navigateToTestInfo,
            navigateToSelfScan,
            navigateToSelfScanCompleted
        )
    }
}

fun NavGraphBuilder.personalityHubSelfScanCompletedRoute(
    onBack: () -> Unit
) {
    // Enter and pop-enter share one animation, as do exit and pop-exit, so forward and back
    // navigation look the same for this screen.
    composable<PersonalityHubDestination.SelfScanCompleted>(
        enterTransition = EnterExitTransitions.slideInUp,
        exitTransition = EnterExitTransitions.slideOutUp,
        popEnterTransition = EnterExitTransitions.slideInUp,
        popExitTransition = EnterExitTransitions.slideOutUp
    ) {
        SelfScanCompletedScreen(onBack)
    }
}

fun NavGraphBuilder.personalityHubTestInfoRoute(
    navigateBack: () -> Unit,
    navigateToTest: (QuestionsTestType) -> Unit,
    onNavigateToResultDetails: (PersonalityResultDetailsDisplayable) -> Unit
) {
    composable<PersonalityHubDestination.TestSummary>(
        enterTransition = EnterExitTransitions.slideInUp,
        exitTransition = EnterExitTransitions.slideOutUp,
        popEnterTransition = EnterExitTransitions.slideInUp,
        popExitTransition = EnterExitTransitions.slideOutUp
    ) { backStackEntry ->
        val args = backStackEntry.toRoute<PersonalityHubDestination.TestSummary>()
        // The type comes from the TestSummary route decoded from this back stack entry, so the
        // caller must put it in the route when navigating here.
        TestInfoScreen(
            type = args.type,
            navigateToTest = navigateToTest,
            navigateBack = navigateBack,
            navigateToResultDetails = onNavigateToResultDetails
        )
    }
}

fun NavGraphBuilder.personalityHubTestQuestionsRoute(
    onBack: () -> Unit,
    onNavigateToResults: (PersonalityTestType) -> Unit
) {
    composable<PersonalityHubDestination.Questions>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown
    ) { backStackEntry ->
        val args = backStackEntry.toRoute<PersonalityHubDestination.Questions>()
        // onBack is passed as both popBack and navigateBack, so either back path in
        // QuestionsScreen ends in the same caller action.
        QuestionsScreen(
            type = args.type,
            popBack = onBack,
            navigateToResults = onNavigateToResults,
            navigateBack = onBack
        )
    }
}

fun NavGraphBuilder.personalityHubTestResultDetailsRoute(onBack: () -> Unit) {
    // ResultDetails carries a PersonalityResultDetailsDisplayable, which is not a built-in
    // navigation argument type. The typeMap registers ResultDetailsNavigation.navType to turn that
    // value into route arguments and back again. Without this entry the route cannot be built or
    // decoded by toRoute.
    composable<PersonalityHubDestination.ResultDetails>(
        typeMap = mapOf(
            typeOf<PersonalityResultDetailsDisplayable>() to ResultDetailsNavigation.navType
        ),
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown
    ) { backStackEntry ->
        val args = backStackEntry.toRoute<PersonalityHubDestination.ResultDetails>()
        PersonalityHubTestResultDetailsScreenWrapper(
            result = args.result,
            onBack = onBack
        )
    }
}

fun NavGraphBuilder.personalityHubTestResultRoute(
    onBack: () -> Unit,
    onNavigateToResultDetails: (PersonalityResultDetailsDisplayable) -> Unit,
) {
    composable<PersonalityHubDestination.Results>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown
    ) { backStackEntry ->
        val args = backStackEntry.toRoute<PersonalityHubDestination.Results>()
        // Unlike the questions route, this screen gets only one back callback, plus a way to open
        // the details for a chosen result.
        ResultsScreen(
            type = args.type,
            navigateBack = onBack,
            navigateToResultDetails = onNavigateToResultDetails
        )
    }
}

fun NavGraphBuilder.personalityHubTestSelfScanRoute(
    navigateBack: () -> Unit,
    navigateToQuestions: (QuestionsTestType) -> Unit,
    navigateToTest: (PersonalityTestType) -> Unit
) {
    composable<PersonalityHubDestination.SelfScanScreen>(
        enterTransition = EnterExitTransitions.slideInUp,
        exitTransition = EnterExitTransitions.slideOutUp,
        popEnterTransition = EnterExitTransitions.slideInUp,
        popExitTransition = EnterExitTransitions.slideOutUp
    ) {
        // The second callback is wrapped so the screen calls it without arguments, and it always
        // opens the questions flow for QuestionsTestType.SELF_SCAN.
        SelfScanScreen(
            navigateBack,
            { navigateToQuestions(QuestionsTestType.SELF_SCAN) },
            navigateToTest
        )
    }
}
