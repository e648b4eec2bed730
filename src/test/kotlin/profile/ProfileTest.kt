/*
 * Drives the profile view model through sign-in, an avatar upload and logout, and checks each step
 * against the server's user and the stored session. Every intent is followed by awaitUntil on the
 * view model's state, because the intents are handled asynchronously and an immediate assert could
 * still see the old state.
 */
package profile

import testing.AppTest
import testing.startAppSignedIn
import testing.awaitUntil
import app.settings.event.SettingsEvent
import app.user.UserPersistenceWrapper
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Result

class ProfileTest : AppTest() {

    @Test
    fun avatarUploadedAndShownThenLogoutClearsTheUser() {
        val koin = startAppSignedIn(server)
        val vm = koin.get<ProfileViewModel>()
        vm.onIntent(SettingsEvent.OnViewAppeared)
        awaitUntil { vm.currentState.isSignedIn }
        assertNull(vm.currentState.avatarUrl)

        vm.onIntent(SettingsEvent.OnAvatarUpdate(byteArrayOf(1, 2, 3), "avatar.png"))
        awaitUntil { vm.currentState.avatarUrl != null }
        val api = koin.get<ElinApiManager>()
        // The URL on screen must match the avatar the server now reports for the user. If getUser
        // does not return Result.Success, the cast throws and the test fails.
        assertEquals(vm.currentState.avatarUrl, runBlocking { (api.getUser() as Result.Success).data.avatar })

        vm.onIntent(SettingsEvent.OnLogout)
        awaitUntil { !vm.currentState.isSignedIn }
        assertNull(runBlocking { koin.get<UserPersistenceWrapper>().getSession() })
    }
}
