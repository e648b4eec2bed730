/*
 * Builds the app's root Compose screen around one NavHostController, which is driven by effects
 * from two view models. RootViewModel's effects end the splash, report onboarding state, open
 * Custom Tabs, show toasts and navigate. RootNavigationViewModel supplies tab and snackbar state
 * and asks for chats to open. RootContent hosts a Scaffold with an animated bottom bar and the
 * RootGraph, and a destination listener shows or hides that bar by route. For the avatar entrance,
 * runAvatarEntrance sets alpha and then the falling flag, and AnimatedAvatarContent animates
 * scale, fall and a bounce sized from the bar's measured pixel height. When the bounce finishes,
 * the avatar hides and navBarProgress is set to 1.
 */
package screen.root

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import avatar.AssistantAvatar
import com.facebook.appevents.AppEventsLogger
import haptics.toHapticFeedbackType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.Destination
import app.ui.navigation.AppNavigationBar
import navigation.RootGraph
import navigation.navigateToChat
import navigation.navigateToElinIntro
import navigation.navigateToEnterName
import navigation.navigateToHome
import navigation.navigateToMaintenance
import navigation.navigateToQuestion
import ai.elin.app.android.ui.navigation.permissions.PermissionDestination
import ai.elin.app.feature.data.model.ui.OnboardingState
import app.root.NavigationEvent
import app.root.RootEvent
import app.root.RootIntent
import ui.snackbar.SnackbarInBox
import ui.widget.paywall.PayWallBox
import ai.elin.app.android.ui.navigation.main.HomeDestination
import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import ai.elin.app.feature.ui.newsfeed.detail.BlogDetailArgs
import android.content.Intent
import app.root.RootNavigationViewModel
import app.root.RootViewModel
import app.theme.AppSpacing as Dimens
import app.toast2.ToastInBox
import app.toast2.ToastState
import app.toast2.autoHide
import util.pxToDp

@Composable
fun RootScreen(
    rootViewModel: RootViewModel,
    mainViewModel: RootNavigationViewModel,
    endSplash: () -> Unit,
    onOnboardingStateLoaded: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is used to launch Custom Tabs, to restart this activity and to create the event
    // logger.
    val context = LocalContext.current
    val navController = rememberNavController()
    val toastState = remember { ToastState() }
    // Only the destination listener at the bottom writes this, so the bar stays hidden until the
    // first destination is reported.
    var isNavBarVisible by remember { mutableStateOf(false) }
    // Passed to AppNavigationBar; it becomes 1 either on the entrance's hidden path or when the
    // avatar's bounce finishes.
    var navBarProgress by remember { mutableFloatStateOf(0f) }
    // Pixel height from onGloballyPositioned. It stays 0 until the bar is first laid out, so
    // pxToDp gets 0 before then.
    var navBarHeight by remember { mutableIntStateOf(0) }
    // Starts at 0, so the avatar is invisible until onStart sets 1; the hidden path and the end of
    // the bounce return it to 0.
    var avatarAlpha by remember { mutableFloatStateOf(0f) }
    // In the code shown, only onLanded sets this, to true, which starts the 500 ms fall in
    // AnimatedAvatarContent.
    var isAvatarFalling by remember { mutableStateOf(false) }
    val mainState by mainViewModel.state.collectAsStateWithLifecycle()
    val rootState by rootViewModel.state.collectAsStateWithLifecycle()
    var backRequested by remember { mutableStateOf(false) }

    // Keyed on both flags, so a change in either cancels the running entrance, including its
    // pending delay, and starts it again.
    LaunchedEffect(mainState.comesFromFinishedOnboarding, mainState.comesFromFinishedNotifications) {
        runAvatarEntrance(
            mainState.comesFromFinishedOnboarding || mainState.comesFromFinishedNotifications,
            onStart = { avatarAlpha = 1f },
            onLanded = { isAvatarFalling = true },
            onHidden = {
                avatarAlpha = 0f
                navBarProgress = 1f
            },
        )
    }
    // collectLatest cancels the handling of an effect when a newer one arrives, which matters for
    // the Toast branch because it suspends until autoHide returns.
    LaunchedEffect(rootViewModel) {
        launch {
            rootViewModel.effects.collectLatest { effect ->
                when (effect) {
                    NavigationEvent.Done -> endSplash()
                    is NavigationEvent.Onboarding -> onOnboardingStateLoaded(effect.state != OnboardingState.USER_NOT_LOGGED)
                    is NavigationEvent.Web -> {
                        val customTabsIntent =
                            CustomTabsIntent.Builder()
                                .setShareState(2)
                                .setShowTitle(true)
                                .setUrlBarHidingEnabled(false)
                                .setInstantAppsEnabled(false)
                                .build()
                        // Once the tab is built, the effect's URL string is parsed to a Uri and
                        // opened over this activity.
                        customTabsIntent.launchUrl(context, Uri.parse(effect.url))
                    }
                    // Brings this activity back over the custom tab.
                    NavigationEvent.WebClose -> context.startActivity(
                        Intent(context, context.javaClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    )
                    is NavigationEvent.Toast -> {
                        // The message and pinned flag are set before autoHide toggles visibility,
                        // so the toast shows the new text when it appears.
                        toastState.message = effect.message
                        toastState.pinned = effect.inverted
                        // coroutineScope keeps the collector inside autoHide until it returns, or
                        // until a newer effect cancels it, which stops the hide timer partway.
                        coroutineScope {
                            autoHide { visible -> toastState.visible = visible }
                        }
                    }
                    // The intro leads on to login; below it only the home graph's root stays, no screen.
                    NavigationEvent.Login -> navController.navigateToElinIntro()
                    NavigationEvent.Name -> navController.navigateToEnterName()
                    is NavigationEvent.Questions -> navController.navigateToQuestion(effect.args)
                    // These branches navigate straight to typed destination objects instead of
                    // using the navigation helper functions.
                    NavigationEvent.Permissions -> navController.navigate(PermissionDestination.Root)
                    is NavigationEvent.Home -> navController.navigateToHome(effect.args)
                    is NavigationEvent.Chat -> navController.navigateToChat(effect.args)
                    NavigationEvent.SelfScan -> navController.navigate(PersonalityHubDestination.SelfScanScreen)
                    is NavigationEvent.Blog -> navController.navigate(BlogDetailArgs(effect.id))
                    NavigationEvent.Blogs -> navController.navigate(HomeDestination.NewsFeed)
                    NavigationEvent.Maintenance -> navController.navigateToMaintenance()
                }
            }
        }
    }
    // Start is sent in its own coroutine so the effect collector runs beside it; both are
    // cancelled when mainViewModel changes or the screen leaves composition.
    LaunchedEffect(mainViewModel) {
        launch { mainViewModel.onIntent(RootIntent.Start) }
        launch {
            mainViewModel.effects.collectLatest { effect ->
                when (effect) {
                    is RootEvent.OpenChat -> navController.navigateToChat(effect.args)
                }
            }
        }
    }
    // BoxWithConstraints provides the maxHeight used for the fall distance, and later children
    // draw on top: avatar, then snackbar, toast and paywall over the content.
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        RootContent(
            selectedTab = mainState.selectedTab,
            isNavBarVisible = isNavBarVisible,
            navBarProgress = navBarProgress,
            modifier = Modifier.fillMaxSize(),
            rootViewModel = rootViewModel,
            onTabSelected = { tab -> mainViewModel.onIntent(RootIntent.Navigate(tab)) },
            onNavBarHeightChanged = { navBarHeight = it },
            navController = navController,
            onStartChat = { mainViewModel.onIntent(RootIntent.OpenChat) },
            onBackRequested = { backRequested = true },
        )
        // Scale follows only the finished-onboarding flag, while alpha and the fall also react to
        // the finished-notifications one.
        AnimatedAvatarContent(
            isVisible = mainState.comesFromFinishedOnboarding,
            isFalling = isAvatarFalling,
            navBarHeight = navBarHeight,
            targetAlpha = avatarAlpha,
            maxHeight = maxHeight,
            onBounceFinished = {
                navBarProgress = 1f
                avatarAlpha = 0f
            },
        )
        // The snackbar appears only while the bar is visible, lifted by the bar's measured height
        // converted from pixels to dp.
        SnackbarInBox(
            event = mainState.snackbarData,
            visible = isNavBarVisible,
            bottomOffset = pxToDp(navBarHeight),
            onClicked = { mainViewModel.onIntent(RootIntent.DismissSnackbar) },
            onDismiss = { mainViewModel.onIntent(RootIntent.CancelChatOpener) },
        )
        ToastInBox(toastState)
        // The paywall: closing it skips, a purchase reports it shown and bought.
        PayWallBox(
            rootState.showPaywall,
            { rootViewModel.onIntent(RootEvent.ShowPaywallFlow) },
            { rootViewModel.onIntent(RootEvent.OnPaywallShown) },
        )
    }
    // The listener is removed on dispose, so a new mainViewModel or leaving composition does not
    // leave a stale listener writing isNavBarVisible.
    DisposableEffect(mainViewModel) {
        val listener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val route = destination.route ?: ""
                // The navigation bar is shown only on these routes.
                isNavBarVisible =
                    route.contains("HomeArgs") ||
                        route.contains("UserProfile") ||
                        route.contains("MissionsDetails") ||
                        route.contains("HubHome")
            }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}

/**
 * Lays out the Scaffold, with the optional bottom bar, and the navigation graph, and reports the
 * bar's pixel height upward through onNavBarHeightChanged.
 */
@Composable
fun RootContent(
    selectedTab: Destination,
    isNavBarVisible: Boolean,
    navBarProgress: Float,
    rootViewModel: RootViewModel,
    onTabSelected: (Destination) -> Unit,
    onNavBarHeightChanged: (Int) -> Unit,
    navController: NavHostController,
    onStartChat: () -> Unit,
    onBackRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember keeps one logger per composition instead of creating one on every recomposition.
    val logger = remember { AppEventsLogger.newLogger(context) }
    val hapticFeedback = LocalHapticFeedback.current
    // The bar's enter and exit offsets use the full height `it`, so it slides in from fully below
    // and leaves the same way.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            AnimatedVisibility(
                visible = isNavBarVisible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it }),
            ) {
                AppNavigationBar(
                    selectedTab,
                    onTabSelected,
                    {
                        // The chat action runs in this order: light haptic, then the chat intent,
                        // then a "StartChat" app event.
                        hapticFeedback.performHapticFeedback(toHapticFeedbackType(ElinHapticFeedback.LIGHT))
                        onStartChat()
                        logger.logEvent("StartChat")
                    },
                    navBarProgress,
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates -> onNavBarHeightChanged(coordinates.size.height) },
                    navController,
                )
            }
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.statusBars),
    ) { paddingValues ->
        val bottomPadding = if (isNavBarVisible) paddingValues.calculateBottomPadding() else 0.dp
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = bottomPadding,
                    ),
        ) {
            // Initialize is sent each time this content enters composition with a new
            // rootViewModel, from inside the Scaffold content.
            LaunchedEffect(rootViewModel) {
                launch { rootViewModel.onIntent(RootEvent.Initialize) }
            }
            RootGraph(navController, onBackRequested)
        }
    }
}

// Shows the avatar and lets it fall after a short pause, or hides it; a null state changes nothing.
suspend fun runAvatarEntrance(
    isVisible: Boolean?,
    onStart: () -> Unit,
    onLanded: () -> Unit,
    onHidden: () -> Unit,
) {
    if (isVisible == null) {
        return
    }
    if (isVisible) {
        onStart()
        // The avatar stays visible but still for 400 ms before onLanded starts the fall.
        delay(400L)
        onLanded()
    } else {
        onHidden()
    }
}

/**
 * Scale starts at 16 and shrinks to 4 as scaleProgress goes from 0 to 1, then to 1 as the fall
 * completes; for example, scaleProgress 1 and fallProgress 0.5 give lerp(4, 1, 0.5) = 2.5.
 */
fun computeAvatarScale(scaleProgress: Float, fallProgress: Float): Float =
    lerp(lerp(16f, 4f, scaleProgress), 1f, fallProgress)

/**
 * The result is used as the avatar's size, moving from avatarLarge down to dockedSize as the fall
 * progresses.
 */
fun computeOffsetStart(fallProgress: Float): Dp =
    lerp(Dimens.avatarLarge, Dimens.dockedSize, fallProgress)

/**
 * At fallProgress 1 the top offset is maxHeight minus the docked size, so the avatar's bottom
 * meets the box's bottom; with maxHeight 800.dp and a 56.dp avatar that gives 744.dp.
 */
fun computeBounceOffset(fallProgress: Float, maxHeight: Dp, avatarSize: Dp): Dp =
    lerp(0.dp, maxHeight - avatarSize, fallProgress)

@Composable
fun AnimatedAvatarContent(
    isVisible: Boolean?,
    isFalling: Boolean,
    navBarHeight: Int,
    targetAlpha: Float,
    maxHeight: Dp,
    onBounceFinished: () -> Unit,
) {
    // Alpha fades over 200 ms in both directions: in after onStart and out after the bounce.
    val animatedAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "AvatarAlpha",
    )
    // A null isVisible counts as not visible, which keeps scaleProgress at 0 and the scale at 16.
    val scaleProgress by animateFloatAsState(
        targetValue = if (isVisible == true) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
        label = "ScaleProgress",
    )
    // FastOutLinearIn easing speeds up towards the end, so the drop accelerates like a fall.
    val fallProgress by animateFloatAsState(
        targetValue = if (isFalling) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing),
        label = "AvatarFallProgress",
    )
    // Once the avatar has landed it rises above the navigation bar.
    val bounceTarget =
        if (fallProgress == 1f) {
            // As an example, a bar height that converts to 80.dp, with a 56.dp docked size and a
            // 24.dp inset, gives a 48.dp lift.
            pxToDp(navBarHeight) - Dimens.dockedSize +
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        } else {
            0.dp
        }
    // A damping ratio of 1 with very high stiffness reaches the target quickly without overshoot;
    // the listener runs onBounceFinished when the animation reaches its target.
    val bounceOffsetY by animateDpAsState(
        targetValue = bounceTarget,
        animationSpec = spring(dampingRatio = 1f, stiffness = 10000f),
        label = "AvatarBounceOffsetY",
        finishedListener = { onBounceFinished() },
    )

    // These values are recomputed on each recomposition from the three animated progresses, so
    // scale, size and fall stay in step.
    val scale = computeAvatarScale(scaleProgress, fallProgress)
    val avatarSize = computeOffsetStart(fallProgress)
    val fallOffset = computeBounceOffset(fallProgress, maxHeight, avatarSize)

    // The top padding is the fall distance minus the bounce, so the bounce pulls the landed avatar
    // back up by bounceTarget.
    Box(
        modifier = Modifier.fillMaxSize().padding(top = fallOffset - bounceOffsetY),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Modifier order sets the layout size first; scale then enlarges drawing around the center
        // without changing layout, and alpha fades the result.
        AssistantAvatar(Modifier.size(avatarSize).scale(scale).alpha(animatedAlpha))
    }
}
