/*
 * Tests the profile editing screens for name, email, password and notifications through their view
 * models on a signed-in app backed by the stub server. Each form test first triggers local
 * validation errors, then submits valid input and confirms the change on the server: by reading
 * the user back, or for the password by signing in with it. The notification test switches the
 * system permission with Robolectric's shadow NotificationManager and watches the stored
 * preference and the server's token list follow the switch.
 */
package profile

import testing.AppTest
import testing.startAppSignedIn
import testing.awaitUntil
import testing.collectEffects
import ai.elin.app.android.R
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.feature.changeemail.ChangeEmailEffect
import app.feature.changeemail.ChangeEmailIntent
import app.feature.changeemail.ChangeEmailViewModel
import app.onboarding3.ApplicationPersistence
import app.text.UiText
import changename.ChangeNameAction
import changename.ChangeNameEffect
import changename.ChangeNameViewModel
import changepassword.ChangePasswordAction
import changepassword.ChangePasswordNavigation
import changepassword.ChangePasswordViewModel
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import notifications.NotificationsAction
import notifications.NotificationsSettingsViewModel
import notifications.NotificationsUiEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import result.Result

class ProfileSettingsTest : AppTest() {

    /**
     * Fetches the current user from the server; a failed call ends the test with a cast error.
     */
    private fun serverUser(api: ElinApiManager) = runBlocking { (api.getUser() as Result.Success).data }

    @Test
    fun nameCheckedOnTheFormThenSavedOnTheServer() {
        val koin = startAppSignedIn(server, finishOnboarding = true)
        val vm = koin.get<ChangeNameViewModel>()
        // The stored user arrives once and replaces what was typed before it, as on the screen.
        awaitUntil { vm.currentState.name == "Ana" }
        val effects = vm.collectEffects()
        // Returns the message of the validation error this submit produced, or null when the name
        // passed.
        fun submit(name: String): UiText? {
            vm.onIntent(ChangeNameAction.NameChanged(name))
            vm.onIntent(ChangeNameAction.SubmitClicked)
            return vm.currentState.nameError?.message
        }
        // One character is below the minimum of 2 named in the message, 31 exceed the maximum of
        // 30, and the exclamation mark makes the name invalid.
        assertEquals(UiText.of(R.string.name_too_short, 2), submit("A"))
        assertEquals(UiText.of(R.string.name_too_long, 30), submit("A".repeat(31)))
        assertEquals(UiText.of(R.string.invalid_name), submit("Ana!"))
        // A valid name containing a space gives no error and starts the save, which ends in
        // NameSaved.
        assertEquals(null, submit("Ana Lee"))
        awaitUntil { ChangeNameEffect.NameSaved in effects }
        assertEquals("Ana Lee", serverUser(koin.get()).username)
    }

    @Test
    fun emailCheckedOnTheFormThenSavedOnTheServer() {
        val koin = startAppSignedIn(server)
        val vm = koin.get<ChangeEmailViewModel>()
        // The form is prefilled with the signed-in user's email before anything is typed.
        awaitUntil { vm.currentState.email == "ana@example.org" }
        val effects = vm.collectEffects()
        // Text without an @ fails the format check.
        vm.onIntent(ChangeEmailIntent.EmailChanged("ana.example.com"))
        vm.onIntent(ChangeEmailIntent.SubmitClicked)
        assertEquals(UiText.of(R.string.invalid_email_text), vm.currentState.emailError)
        vm.onIntent(ChangeEmailIntent.EmailChanged("lee@example.com"))
        vm.onIntent(ChangeEmailIntent.SubmitClicked)
        awaitUntil { ChangeEmailEffect.Close in effects }
        assertEquals("lee@example.com", serverUser(koin.get()).email)
    }

    @Test
    fun passwordNeedsEightCharactersAndAMatchingConfirmationThenSignsIn() {
        val koin = startAppSignedIn(server)
        val vm = koin.get<ChangePasswordViewModel>()
        val effects = vm.collectEffects()
        fun submit(password: String, confirmation: String) {
            vm.onIntent(ChangePasswordAction.PasswordChanged(password))
            vm.onIntent(ChangePasswordAction.ConfirmPasswordChanged(confirmation))
            vm.onIntent(ChangePasswordAction.Submit)
        }
        // Five characters fall below the eight-character minimum.
        submit("short", "short")
        assertEquals(UiText.of(R.string.password_too_short_text), vm.currentState.passwordError)
        // The password is long enough but the confirmation differs, so the password error is
        // cleared and only the confirmation field gets an error.
        submit("new-secret-1", "new-secret-2")
        assertEquals(null, vm.currentState.passwordError)
        assertEquals(UiText.of(R.string.password_mismatch_text), vm.currentState.confirmPasswordError)
        submit("new-secret-1", "new-secret-1")
        awaitUntil { ChangePasswordNavigation.Back in effects }
        val api = koin.get<ElinApiManager>()
        // Signing in with the new password shows that the server stored it.
        assertTrue(runBlocking { api.signInWithEmail("ana@example.org", "new-secret-1") } is Result.Success)
    }

    @Test
    fun notificationSwitchFollowsThePermissionAndSendsOrRemovesTheToken() {
        val koin = startAppSignedIn(server)
        val context = ApplicationProvider.getApplicationContext<Application>()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The system permission starts out denied.
        notifications.setNotificationsEnabled(false)
        val stored = koin.get<ApplicationPersistence>()
        val vm = koin.get<NotificationsSettingsViewModel>()
        val effects = vm.collectEffects()

        // A stored "on" without the permission is turned off.
        runBlocking { stored.setAllowNotifications(true) }
        vm.onIntent(NotificationsAction.SyncPermissionState)
        awaitUntil { !runBlocking { stored.getAllowNotifications() } }
        // Turning the switch on without the permission asks for it and leaves notifications
        // disabled.
        vm.onIntent(NotificationsAction.Toggle(true))
        awaitUntil { vm.currentState.showPermissions }
        assertFalse(vm.currentState.notificationsEnabled)

        notifications.setNotificationsEnabled(true)
        // Reports the permission as granted; enabling then sends the FCM token to the server.
        vm.onIntent(NotificationsAction.SetAllowed(true))
        awaitUntil { server.fcmTokens("ana@example.org").isNotEmpty() }
        assertTrue(vm.currentState.notificationsEnabled && runBlocking { stored.getAllowNotifications() })

        // Turning the switch off removes the server's token and clears the stored preference.
        vm.onIntent(NotificationsAction.Toggle(false))
        awaitUntil { !vm.currentState.notificationsEnabled }
        assertTrue(server.fcmTokens("ana@example.org").isEmpty())
        assertFalse(runBlocking { stored.getAllowNotifications() })

        // EnableClick asks, through an effect, to open the system settings screen.
        vm.onIntent(NotificationsAction.EnableClick)
        awaitUntil { NotificationsUiEvent.OpenSystemSettings in effects }
    }
}
