/*
 * Offers six ready-made lambdas with the receiver type and return type that Compose Navigation
 * expects for enter and exit transitions. Each one slides the destination into or out of its
 * container in one direction. All of them use a 500 ms tween. Four of the lambdas delegate to
 * private extension helpers, and two build the transition inline.
 */
package navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/** Default slide transition animations. */
object EnterExitTransitions {
    /**
     * Enter transition that slides the incoming destination upward into the container.
     */
    val slideInUp: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        { slideInUp() }
    val slideOutDown: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        { slideOutDown() }
    val slideInLeft: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        { slideInLeft() }
    val slideOutRight: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        { slideOutRight() }
    /**
     * These two call slideIntoContainer and slideOutOfContainer directly instead of going through
     * a helper, with the same 500 ms tween.
     */
    val slideInDown: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(500)) }
    val slideOutUp: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(500)) }

    /**
     * Every helper hard-codes tween(500), as do the two inline lambdas. Changing the duration
     * means editing all six places.
     */
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutDown() =
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(500))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInLeft() =
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutRight() =
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500))

    private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInUp() =
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(500))
}
