package destinations

import ai.elin.app.android.ui.navigation.missions.MissionsDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import ui.progress.ProgressScreenUi

/**
 * The missions tab: its graph opens the missions screen, under the route the bottom bar shows on.
 */
fun NavGraphBuilder.addStandaloneDestinations() {
    navigation<MissionsDestination.Root>(startDestination = MissionsDestination.MissionsDetails) {
        composable<MissionsDestination.MissionsDetails> { ProgressScreenUi() }
    }
}
