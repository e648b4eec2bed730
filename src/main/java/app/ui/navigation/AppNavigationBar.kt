/*
 * Draws a Material 3 bottom bar: Home and Missions tabs, a central chat button, then
 * PersonalityHub and Profile tabs. The bar does not own the selection. The caller passes
 * selectedTab and receives updates through onTabSelected. Tapping a tab only navigates through the
 * NavController. The LaunchedEffect then sees the new back stack route and reports the matching
 * Destination, so the highlight follows the route rather than the tap.
 */
package app.ui.navigation

import ai.elin.app.feature.navigation.home.HomeArgs
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import app.ui.Destination
import chat.ChatButton
import app.theme.AppSpacing as Dimensions
import modifiers.elevation
import navigation.navigateToHomeWithArgs
import navigation.navigateToMissions
import navigation.navigateToPersonalityHub
import navigation.navigateToProfile

@Composable
fun AppNavigationBar(
    selectedTab: Destination,
    onTabSelected: (Destination) -> Unit,
    onChat: () -> Unit,
    elevation: Float,
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
) {
    // Collecting the back stack as state recomposes the bar on every navigation; the route is null
    // while the stack has no entry.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // Keep the selected tab in sync with the current route.
    LaunchedEffect(currentRoute) {
        // Matching is by substring, and the first branch that matches wins, so the order counts. A
        // null route, or one that contains none of the four names, leaves the selection unchanged.
        // The effect restarts only when the route string changes.
        when {
            currentRoute?.contains("HomeArgs") == true -> onTabSelected(Destination.Home)
            currentRoute?.contains("Missions") == true -> onTabSelected(Destination.Missions)
            currentRoute?.contains("UserProfile") == true -> onTabSelected(Destination.Profile)
            currentRoute?.contains("PersonalityHub") == true -> onTabSelected(Destination.PersonalityHub)
        }
    }

    NavigationBar(
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        modifier = modifier,
    ) {
        // Home always navigates with a default HomeArgs(), so any arguments the Home screen was
        // last opened with are not passed again.
        NavigationBarTab(
            tab = Destination.Home,
            selected = selectedTab == Destination.Home,
            onTabSelected = {
                navController.navigateToHomeWithArgs(
                    HomeArgs()
                )
            },
        )

        // Like the other tab lambdas, this one ignores the Destination it receives and relies on
        // the route-watching effect to update the selection.
        NavigationBarTab(
            tab = Destination.Missions,
            selected = selectedTab == Destination.Missions,
            onTabSelected = { navController.navigateToMissions() },
        )

        // Chat action in the middle of the bar.
        ChatButton(
            modifier = Modifier.size(Dimensions.chatButtonSize)
                .elevation(elevation)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, color = Color.Transparent),
                    onClick = onChat,
                ),
        )

        NavigationBarTab(
            tab = Destination.PersonalityHub,
            selected = selectedTab == Destination.PersonalityHub,
            onTabSelected = { navController.navigateToPersonalityHub() },
        )

        NavigationBarTab(
            tab = Destination.Profile,
            selected = selectedTab == Destination.Profile,
            onTabSelected = { navController.navigateToProfile() },
        )
    }
}

/**
 * NavigationBarItem needs a RowScope, hence the receiver. With a transparent indicator, selection
 * shows only through icon colour and artwork: the label painter when selected, the description
 * painter otherwise. A null contentDescription gives the icon no accessibility text.
 */
@Composable
fun RowScope.NavigationBarTab(
    tab: Destination,
    selected: Boolean,
    onTabSelected: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click passes this item's own tab back, so the caller's lambda learns which item was
    // pressed.
    NavigationBarItem(
        selected = selected,
        onClick = { onTabSelected(tab) },
        icon = { Icon(
            painter = if (selected) painterResource(tab.label) else painterResource(tab.description),
            contentDescription = null,
        ) },
        modifier = modifier,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = AppTheme.colors.primary,
            indicatorColor = Color.Transparent,
            unselectedIconColor = AppTheme.colors.onPrimary,
        ),
    )
}
