/*
 * Registers each onboarding screen as a composable destination keyed by its route type, drawn to
 * fill the whole screen, and forwards the screen's exit callbacks unchanged to the caller. None of
 * these destinations declares deep links or custom argument types. Only the question destination
 * reads arguments: it decodes QuestionArgs from its back-stack entry and hands them to the screen,
 * while the other screens take no input.
 */
package onboarding2

import ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import ai.elin.app.feature.navigation.home.HomeArgs
import allownotifications.ui.ElinIntroScreenUi
import allownotifications.ui.EnterNameScreenUi
import allownotifications.ui.QuestionScreenUi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.login2.LoginScreenUi

fun NavGraphBuilder.enterNameRoute(onNavigateToQuestion: (QuestionArgs) -> Unit) {
    composable<OnboardingDestination.EnterName>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
    ) {
        // The callback is passed through untouched, so the screen itself decides which
        // QuestionArgs to send.
        EnterNameScreenUi(
            onShowQuestion = onNavigateToQuestion,
            modifier = Modifier.fillMaxSize(),
        )
    }
}


fun NavGraphBuilder.introRoute(onNavigateToLogin: () -> Unit) {
    composable<OnboardingDestination.ElinIntro>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        ) {
        ElinIntroScreenUi(
            onShowLogin = onNavigateToLogin,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Login leaves in three ways: home, entering a name, or a question.
 */
fun NavGraphBuilder.loginRoute(
    onNavigateToQuestion: (QuestionArgs) -> Unit,
    onNavigateToSetName: () -> Unit,
    onNavigateToHome: (HomeArgs) -> Unit,
) {
    composable<OnboardingDestination.Login>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
    ) {
        LoginScreenUi(
            onShowHome = onNavigateToHome,
            onShowSetName = onNavigateToSetName,
            onShowQuestion = onNavigateToQuestion,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

fun NavGraphBuilder.questionRoute(
    onShowHome: (HomeArgs) -> Unit,
    onFinish: () -> Unit,
    onShowSetName: () -> Unit,

    ) {
    // The positional arguments are typeMap and deepLinks, and the QuestionArgs class itself serves
    // as the route type.
    composable<QuestionArgs>(emptyMap(), emptyList()) { backStackEntry ->
        val args: QuestionArgs = backStackEntry.toRoute()
        QuestionScreenUi(
            questionArgs = args,
            onShowHome = onShowHome,
            onFinish = onFinish,
            onShowSetName = onShowSetName,
            modifier = Modifier.fillMaxSize()
        )
    }
}
