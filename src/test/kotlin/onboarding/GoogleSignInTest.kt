/*
 * Signs in with a Google ID token obtained through requestCredentialWithRetry. It then checks that
 * LoginViewModel asks for the new user's name and stores the session. On the click the view model
 * only emits GoogleLogin, so the test fetches the token itself and hands it back as a GoogleToken
 * action.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.startApp
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import app.login.LoginAction
import app.login.LoginEffect
import app.login.LoginViewModel
import app.user.UserPersistenceWrapper
import auth.google.GoogleSignInResult
import auth.google.rememberLegacyGoogleSignInLauncher
import auth.google.requestCredentialWithRetry
import com.google.android.libraries.identity.googleid.GoogleAccountStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import android.os.Looper

class GoogleSignInTest : AppTest() {

    @Test
    fun googleIdTokenFromTheCredentialProviderSignsInAndAsksForTheName() = runBlocking {
        // Robolectric reports the credential system service as unavailable, and the launcher
        // composed below is passed to requestCredentialWithRetry alongside the activity.
        ShadowServiceManager.setServiceAvailability("credential", false)
        GoogleAccountStandIn.setAccount("eva@mail.example", "Eva")
        val koin = startApp(server)
        val vm = koin.get<LoginViewModel>()
        val effects = mutableListOf<Any>()
        val collector = collectInto(vm.effects, effects)
        lateinit var launcher: ManagedActivityResultLauncher<Unit, GoogleSignInResult>
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { launcher = rememberLegacyGoogleSignInLauncher { } }
        // Idling the main looper runs the composition, so the lateinit launcher is assigned before
        // it is used.
        shadowOf(Looper.getMainLooper()).idle()

        vm.onAction(LoginAction.GoogleLoginClick)
        assertEquals(listOf<Any>(LoginEffect.GoogleLogin), effects)
        var token: String? = null
        requestCredentialWithRetry(activity, launcher, { token = it }, { error("no Google credential: $it") })
        vm.onAction(LoginAction.GoogleToken(token!!))
        assertEquals(LoginEffect.NameNotSetNavigation, effects.last())
        assertEquals("eva@mail.example", koin.get<UserPersistenceWrapper>().getSession()?.email)
        // The account is cleared so that later tests do not see it.
        GoogleAccountStandIn.clearAccount()
        collector.cancel()
    }
}
