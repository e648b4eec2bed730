package start

import ai.elin.app.android.MainActivity
import ai.elin.app.android.R
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics2.TrackedElement.IntroductionElement
import app.analytics2.TrackedElement.ProfileMainElement
import app.onboarding3.ApplicationPersistence
import com.revenuecat.purchases.kmp.PurchasesStandIn
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.Koin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import result.Result
import testing.AppTest
import testing.awaitUntil
import testing.startAppSignedIn
import java.io.File

/** The profile tab of the app as it starts, for a signed-in user, against the server stand-in. */
class ProfileAppTest : AppTest(mainAtOnce = false) {
    /**
     * The rule starts empty; compose finds the activity that each test launches with
     * ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolves string resources, so matchers follow the app's texts rather than copies of them.
     */
    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    /**
     * Polls the unmerged tree for up to 10 s, so a text nested inside a merged row still counts;
     * it throws on timeout, which fails the test.
     */
    private fun shows(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Works on the merged tree and fails if no node or more than one node matches.
     */
    private fun tap(matcher: SemanticsMatcher) = compose.onNode(matcher).performClick()

    /**
     * Tags are the enum constants' names, for example "ProfileNameElement".
     */
    private fun row(element: ProfileMainElement) = hasTestTag(element.name)

    /**
     * Scrolls first, so rows below the visible part of the list can be clicked.
     */
    private fun tap(element: ProfileMainElement) = compose.onNode(row(element)).performScrollTo().performClick()

    /**
     * Limited to nodes inside the "Paywall" tag, so no other Close button matches.
     */
    private val paywallClose = hasText("Close") and hasAnyAncestor(hasTestTag("Paywall"))

    /** Starts the app past the intro paywall, taps the profile tab and runs [block] on it. */
    private fun onTheProfile(block: (Koin, Activity) -> Unit) {
        val koin = startAppSignedIn(server, finishOnboarding = true)
        // Without this flag the intro paywall covers home on launch, as the first test shows.
        runBlocking { koin.get<ApplicationPersistence>().setIntroPaywallShowed(true) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shows(hasText("Hi Ana"))
            // Index 3 is the fourth node whose role is Tab, so this depends on the tab order.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[3].performClick()
            // The user's name in its row shows that the profile has loaded the user from the
            // server.
            shows(row(ProfileMainElement.ProfileNameElement) and hasText("Ana"))
            lateinit var activity: Activity
            // onActivity runs on the main thread; the lateinit is set there before block reads it.
            scenario.onActivity { activity = it }
            block(koin, activity)
        }
    }

    private fun back(activity: Activity) {
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        // Lets recomposition settle, so the next matcher sees the screen that back returned to.
        compose.waitForIdle()
    }

    @Test
    fun introPaywallOverHomeOnTheFirstLaunchClosesToHome() {
        startAppSignedIn(server, finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use {
            shows(paywallClose)
            tap(paywallClose)
            // Waits until no node tagged Paywall is left, not only its Close button.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("Paywall")).fetchSemanticsNodes().isEmpty() }
            shows(hasText("Hi Ana"))
        }
    }

    /**
     * Each row is paired with a text that only its screen shows.
     */
    @Test
    fun everyRowOpensItsScreenAndBackReturnsToTheProfile() = onTheProfile { _, activity ->
        listOf(
            ProfileMainElement.ProfileChangeNameElement to hasText(text(R.string.submit)),
            ProfileMainElement.ProfileChangeEmailElement to hasText("ana@example.org"),
            ProfileMainElement.ProfileSubscriptionElement to hasText(text(R.string.inactive_subscription_title)),
            ProfileMainElement.ProfileNotificationsElement to hasText(text(R.string.allow_notifications)),
            ProfileMainElement.ProfileChangePasswordElement to hasText(text(R.string.password_confirm)),
            ProfileMainElement.ProfileDeleteAccountElement to hasText(text(R.string.delete_account_message)),
            ProfileMainElement.ProfileChangeLanguageElement to hasText(text(R.string.language_czech)),
            ProfileMainElement.ProfileChangeAppearanceElement to hasText(text(R.string.appearance_dark)),
            ProfileMainElement.ProfileChatSettingsElement to hasText(text(R.string.web_search)),
            ProfileMainElement.ProfilePluginElement to hasText(text(R.string.plugin_info_heading)),
            ProfileMainElement.ProfileFeedbackElement to hasText(text(R.string.feedback_title)),
        ).forEach { (element, screen) ->
            tap(element)
            shows(screen)
            back(activity)
            // Waiting for the row again puts the next tap back on the profile.
            shows(row(element))
        }
    }

    @Test
    fun notificationsSwitchedOnWithoutThePermissionAskForItAndFollowTheAnswer() = onTheProfile { _, activity ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        // POST_NOTIFICATIONS is a runtime permission from Android 13 on.
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // From Android 13 the app's notifications are off while the permission is not granted.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        shadowOf(app).denyPermissions(permission)
        notifications.setNotificationsEnabled(false)
        // A rationale flag of true is what the platform reports after an earlier denial that can
        // still be asked again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        tap(ProfileMainElement.ProfileNotificationsElement)
        // Matches a toggleable node in the given state.
        val switch = { state: ToggleableState -> isToggleable() and SemanticsMatcher.expectValue(SemanticsProperties.ToggleableState, state) }
        // Taps the switch while it is off, checks that the request names only the notification
        // permission, then answers it as the system would. On a grant, the shadow state changes
        // before the result arrives, so the app sees the permission granted when it checks again.
        fun switchOnAndAnswer(granted: Boolean) {
            tap(switch(ToggleableState.Off))
            // peek leaves the intent in place; nextStartedActivityForResult then takes it, so the
            // second round waits for a new request.
            compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val prompt = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(listOf(permission), prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
            if (granted) {
                shadowOf(app).grantPermissions(permission)
                notifications.setNotificationsEnabled(true)
            }
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        }
        switchOnAndAnswer(granted = false)
        shows(switch(ToggleableState.Off))
        // After a denial, no push token is registered for the user.
        assertTrue(server.pushTokens("ana@example.org").isEmpty())
        switchOnAndAnswer(granted = true)
        shows(switch(ToggleableState.On))
        // Registration is asynchronous; awaitUntil keeps running the main looper until the token
        // arrives.
        awaitUntil("the push token on the server") { server.pushTokens("ana@example.org").isNotEmpty() }
    }

    /** The mean brightness of what the activity draws, 0 (black) to 1 (white). */
    private fun brightness(activity: Activity): Double {
        val view = activity.window.decorView
        // createBitmap throws if the decor view has not been laid out with a nonzero size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The stride is the bitmap's width, so the rows are packed one after another.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.map { (Color.red(it) + Color.green(it) + Color.blue(it)) / 765.0 }.average()
    }

    /**
     * Native graphics mode makes view.draw render real pixels for brightness to measure.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun darkAppearanceDarkensTheAppAtOnce() = onTheProfile { _, activity ->
        assertTrue(brightness(activity) > 0.5)
        tap(ProfileMainElement.ProfileChangeAppearanceElement)
        tap(hasText(text(R.string.appearance_dark)))
        // The stored choice reaches the root view model from the store's thread through the main looper.
        awaitUntil { compose.waitForIdle(); brightness(activity) < 0.5 }
    }

    @Test
    fun linksOpenInACustomTab() = onTheProfile { _, activity ->
        val pages = listOf(
            ProfileMainElement.ProfileTermsAndConditionsElement, ProfileMainElement.ProfilePrivacyPolicyElement,
            ProfileMainElement.ProfileSupportElement, ProfileMainElement.ProfileDiscordElement,
        ).map { element ->
            tap(element)
            // Each tap must start an activity; nextStartedActivity then takes it, so every loop
            // waits for its own intent.
            compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW), pages.map { it.action }.distinct())
        // All four URIs are https and no two are the same, so each row opens its own page.
        assertEquals(4, pages.map { it.data!!.toString() }.filter { it.startsWith("https://") }.distinct().size)
    }

    @Test
    fun deletedAccountIsGoneFromTheServerAndSignsOutToLogin() = onTheProfile { koin, activity ->
        tap(ProfileMainElement.ProfileDeleteAccountElement)
        // A click action is required so that only the confirm button matches, and not any other
        // node that shows the same text.
        tap(hasText(text(R.string.profile_delete_account)) and hasClickAction())
        // The intro container means the app has signed out to its start.
        shows(hasTestTag(IntroductionElement.IntroductionContainerElement.name))
        back(activity)
        // Back from the intro finishes the activity, so nothing is left on the back stack.
        assertTrue(activity.isFinishing)
        // Signing in again with the old password fails, so the account is gone from the server.
        assertTrue(runBlocking { koin.get<ElinApiManager>().signInWithEmail("ana@example.org", "secret-pass") } is Result.Failure)
    }

    @Test
    fun pickedAvatarIsUploadedToTheServer() = onTheProfile { koin, activity ->
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        tap(ProfileMainElement.ProfileAvatarElement)
        compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker with the file's URI, as a gallery would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val api = koin.get<ElinApiManager>()
        // The picture is read off the main thread, and its upload starts back on it.
        compose.waitUntil(10_000) {
            // Runs the main looper on every poll, so the upload that starts there can go ahead.
            shadowOf(Looper.getMainLooper()).idle()
            // The cast throws if getUser fails, and that fails the test.
            runBlocking { (api.getUser() as Result.Success).data.avatar } != null
        }
    }

    @Test
    fun lockedFeaturesOpenThePaywallUntilTheUserSubscribes() = onTheProfile { _, activity ->
        tap(ProfileMainElement.ProfileChatSettingsElement)
        // For a free user, the first switch in chat settings opens the paywall.
        tap(isToggleable())
        shows(paywallClose)
        tap(paywallClose)
        back(activity)

        tap(ProfileMainElement.ProfilePluginElement)
        tap(hasText(text(R.string.subscribe_label)))
        shows(paywallClose)
        tap(paywallClose)
        back(activity)

        // The subscription screen reads the plan from billing and stores it for the user.
        PurchasesStandIn.setPaid("elin_monthly", 1_900_000_000_000, "9.99 EUR")
        tap(ProfileMainElement.ProfileSubscriptionElement)
        shows(hasText(text(R.string.active_subscription_title)))
        back(activity)

        // Once the plan is paid, Subscribe on the plugin screen leads to the install guide instead
        // of the paywall.
        openTheInstallGuide()
        val help = text(R.string.discord_help)
        shows(hasText(help))
        // The clickable child of the help text is clicked through its semantics action, so no
        // touch input is needed.
        compose.onNode(hasClickAction() and hasParent(hasText(help)), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        // The link is whatever follows ": " in the help text, so "Help: X" would expect "X".
        assertEquals(help.substringAfter(": "), shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** From the profile of a subscribed user: Plugin, Subscribe, and the install guide's first step. */
    private fun openTheInstallGuide() {
        tap(ProfileMainElement.ProfilePluginElement)
        // The plugin screen learns of the plan from the user store through the main looper.
        val settled = System.currentTimeMillis() + 500
        // A fixed 500 ms wait, with awaitUntil running the main looper every 5 ms.
        awaitUntil { System.currentTimeMillis() > settled }
        tap(hasText(text(R.string.subscribe_label)))
        shows(hasText(text(R.string.plugin_step_1_title)))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun installGuideStepsOnToDoneBackOneStepAndClosesOnAPhone() {
        // The plan is set before sign-in, so it is known from the start.
        PurchasesStandIn.setPaid("elin_monthly", 1_900_000_000_000, "9.99 EUR")
        onTheProfile { _, _ ->
            val bottomButton = hasText(text(R.string.install_plugin)) or hasText(text(R.string.open_plugin))
            // The top bar's back arrow and close button are the only shown buttons without a text.
            fun topBar(index: Int) = compose.onAllNodes(
                hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
                    SemanticsMatcher.keyNotDefined(SemanticsProperties.InvisibleToUser)
            )[index]
            openTheInstallGuide()
            // The steps go 1→2, back to 1, then 2, installed, back to 2 and installed again, so
            // both buttons are checked in both directions.
            listOf(
                true to R.string.plugin_step_2_title, false to R.string.plugin_step_1_title,
                true to R.string.plugin_step_2_title, true to R.string.plugin_installed_title,
                false to R.string.plugin_step_2_title, true to R.string.plugin_installed_title,
            ).forEach { (forward, title) ->
                if (forward) tap(bottomButton) else topBar(0).performClick()
                // The test taps the bottom button to go forward and the first top-bar button to go
                // back.
                shows(hasText(text(title)))
            }
            // Done drops the plugin screen too.
            tap(bottomButton)
            shows(row(ProfileMainElement.ProfilePluginElement))
            // The info heading has gone too, so Done left the plugin screen.
            assertTrue(compose.onAllNodes(hasText(text(R.string.plugin_info_heading))).fetchSemanticsNodes().isEmpty())

            openTheInstallGuide()
            // The second top-bar button closes the guide from step 1.
            topBar(1).performClick()
            // Closing the guide leads back to the plugin info screen, not to the profile.
            shows(hasText(text(R.string.plugin_info_heading)))
        }
    }
}
