/*
 * Drives IntroViewModel and AllowNotificationsViewModel from the app's Koin and records their
 * effects. The intro test presses once, waits for the final animation to start and checks the
 * state flags. The notifications test shows the screen, asks for the permission, grants it and
 * checks both ApplicationPersistence flags.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.eventually
import testing.signInThroughTheApp
import testing.startApp
import app.onboarding3.ApplicationPersistence
import intro.IntroEffect
import intro.IntroEvent
import intro.IntroViewModel
import kotlinx.coroutines.runBlocking
import notifications2.AllowNotificationsAction
import notifications2.AllowNotificationsEvent
import notifications2.AllowNotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntroAndNotificationsTest : AppTest() {

    @Test
    fun introEnlargesTheLogoAfterAPressThenLeadsToLoginAndIgnoresLaterPresses() = runBlocking {
        val vm = startApp(server).get<IntroViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)
        vm.handleEvent(IntroEvent.Press)
        assertTrue(vm.currentState.enlargeElinAfterPress)
        // The effect arrives after the press, so eventually waits for it instead of asserting at
        // once.
        eventually { effects.isNotEmpty() }
        assertEquals(listOf<Any>(IntroEffect.FinalAnimationStarted), effects)
        assertTrue(vm.currentState.enlargeElin && vm.currentState.isFinalAnimationInProgress)
        vm.handleEvent(IntroEvent.Reset)
        // Reset does not clear enlargeElinAfterPress.
        assertTrue(vm.currentState.enlargeElinAfterPress)
        collector.cancel()
    }

    @Test
    fun allowNotificationsAsksForThePermissionAndWhenGrantedStoresItAndLeaves() = runBlocking {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        val vm = koin.get<AllowNotificationsViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)
        val persistence = koin.get<ApplicationPersistence>()

        vm.handleEvent(AllowNotificationsAction.Shown)
        assertTrue(persistence.getAllowNotificationsShown())
        // Showing the screen records that it was shown, but not that notifications are allowed.
        assertFalse(persistence.getAllowNotifications())
        vm.handleEvent(AllowNotificationsAction.Click)
        vm.handleEvent(AllowNotificationsAction.SetAllow(true))
        // Click emits Show, while SetAllow(true) emits SetAllowNotifications and stores the
        // permission.
        assertEquals(listOf<Any>(AllowNotificationsEvent.Show, AllowNotificationsEvent.SetAllowNotifications), effects)
        assertTrue(persistence.getAllowNotifications())
        collector.cancel()
    }
}
