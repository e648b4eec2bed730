/*
 * Wires the onboarding screens into a nested navigation graph and supplies the moves between them.
 * addOnboardingRoot registers the graph with Login as its start. buildOnboardingGraph hands each
 * route callbacks that call the navigate helpers on that one NavHostController, so every screen
 * change goes through the same back stack.
 */
package onboarding2

import ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

// Each of these pops the current entry while the navigation options are being built.
fun NavController.navigateToEnterName(){
    // The !! requires a current destination, so calling this before the host has shown any screen
    // throws a NullPointerException.
    navigate(
    route = OnboardingDestination.EnterName,
    builder = { popUpTo(currentDestination!!.id) { inclusive = true } }
)}

fun NavController.navigateToLogin() {
    navigate(
        route = OnboardingDestination.Login,
        builder = { popUpTo(currentDestination!!.id) { inclusive = true } }
    )
}

fun NavController.navigateToQuestion(args: QuestionArgs) {
    // The args object itself is the route, which matches the composable<QuestionArgs> destination
    // registered by questionRoute.
    navigate(
        route = args,
        builder = { popUpTo(currentDestination!!.id) { inclusive = true } }
    )
}

fun NavGraphBuilder.addOnboardingRoot(navHostController: NavHostController, onNavigateToHome: (HomeArgs) -> Unit) {
    // ElinIntro is registered inside this graph but is not its start destination, so opening the
    // graph lands on Login.
    navigation<OnboardingDestination.Root>(startDestination = OnboardingDestination.Login, typeMap = emptyMap()) {
        buildOnboardingGraph(navController = navHostController, onNavigateToHome = onNavigateToHome, builder = this)
    }
}

private fun buildOnboardingGraph(
    navController: NavHostController,
    onNavigateToHome: (HomeArgs) -> Unit,
    builder: NavGraphBuilder
) {
    builder.introRoute(onNavigateToLogin = { navController.navigateToLogin() })

    builder.loginRoute(
        onNavigateToQuestion = { args -> navController.navigateToQuestion(args) },
        onNavigateToSetName = { navController.navigateToEnterName() },
        onNavigateToHome = onNavigateToHome
    )

    builder.enterNameRoute(onNavigateToQuestion = { args -> navController.navigateToQuestion(args) })

    builder.questionRoute(
        onShowHome = onNavigateToHome,
        onFinish = { navController.popBackStack() },
        onShowSetName = { navController.navigateToEnterName() }
    )
}
