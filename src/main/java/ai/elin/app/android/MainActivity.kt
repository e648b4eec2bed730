/*
 * Single activity that hosts the Compose root screen, keeps the splash screen up until the root
 * screen signals readiness, and routes incoming intents to RootViewModel as RootEvent values. The
 * theme follows the appearance held by RootNavigationViewModel. The launch intent is processed
 * only after onboarding state loads and reports a logged-in user, while later intents arrive
 * through onNewIntent. Each resume asks the Play in-app update service for update info and starts
 * an update flow when that info passes fixed checks, with the result returned to updateLauncher.
 */
package ai.elin.app.android

import ai.elin.app.feature.data.model.ui.OnboardingState
import ai.elin.app.feature.domain.Appearance
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import base.BaseActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.touchlab.kermit.Logger
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import app.root.RootEvent
import app.root.RootNavigationViewModel
import app.root.RootViewModel
import screen.root.RootScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.compose.foundation.isSystemInDarkTheme
import app.theme.AppTheme

class MainActivity : BaseActivity() {

    val intentViewModel by viewModel<RootViewModel>()
    val settingsViewModel by viewModel<RootNavigationViewModel>()

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires; only a non-OK result code is logged.
     */
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        if (result.resultCode != RESULT_OK) {
            Logger.e {
                "Update flow failed! Result code: ${result.resultCode}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen API expects; the endSplash lambda
        // below captures this handle.
        val splashScreen = installSplashScreen()

        // Holds the splash indefinitely until endSplash swaps in a condition that returns false.
        splashScreen.setKeepOnScreenCondition { true }

        // On exit the splash view fades from alpha 1 to 0 over 250 ms and is removed in
        // onAnimationEnd; the other three listener callbacks are empty.
        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            // Add alpha animation to the splash screen exit
            val alphaAnimator = ObjectAnimator.ofFloat(
                splashScreenViewProvider.view,
                View.ALPHA,
                1f,
                0f
            )
            alphaAnimator.duration = 250L // Duration in milliseconds

            val animatorSet = android.animation.AnimatorSet().apply {
                play(alphaAnimator)
            }

            // Add an animation listener to handle the end of the animation
            animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Remove the splash screen view after the animation completes
                    splashScreenViewProvider.remove()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })

            // Start the animation set
            animatorSet.start()
        }

        super.onCreate(savedInstanceState)

        // Transparent scrims in both light and dark modes let content draw behind the status and
        // navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            ),
        )

        setContent {
            // Reading state inside setContent recomposes the theme whenever the stored appearance
            // changes; SYSTEM follows the device dark mode, while DARK forces a dark theme even on
            // a light device.
            val appearance = settingsViewModel.state.collectAsStateWithLifecycle().value.currentAppearance
            val isDarkTheme =
                when (appearance) {
                    Appearance.SYSTEM -> isSystemInDarkTheme()
                    Appearance.LIGHT -> false
                    Appearance.DARK -> true
                }

            AppTheme(isDarkTheme = isDarkTheme) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    // onOnboardingStateLoaded hands the activity's intent to processIntent only
                    // when its flag is true, so a launch intent seen while logged out is never
                    // acted on here.
                    RootScreen(
                        rootViewModel = intentViewModel,
                        mainViewModel = settingsViewModel,
                        endSplash = {
                            splashScreen.setKeepOnScreenCondition { false }
                        },
                        onOnboardingStateLoaded = { isLoggedIn ->
                            if (isLoggedIn) {
                                processIntent(
                                    intent = intent,
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * An intent delivered to the running activity is processed at once, without the logged-in
     * check that the launch intent gets.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        processIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        checkForAppUpdate()
    }

    /**
     * A notification_id extra emits OpenNotification. Independently, a SEND action is checked for
     * a stream Uri, and any other action forwards its data string as a deep link, so one intent
     * can produce both events.
     */
    fun processIntent(intent: Intent?) {
        intent?.let {
            // 1. Push Notification
            it.getStringExtra("notification_id")?.let { data ->
                intentViewModel.onIntent(RootEvent.OpenNotification(id = data))
            }

            // 2. Handle shared data
            if (it.action == Intent.ACTION_SEND) {
                // API 33 and later use the typed overload, and older releases use the deprecated
                // one; a stream extra that is not a Uri yields null, and the SEND intent then
                // emits nothing more.
                val uri = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(
                        Intent.EXTRA_STREAM,
                        Parcelable::class.java
                    ) as? Uri
                } else @Suppress("DEPRECATION") {
                    it.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                }

                uri?.let { sharedUri ->
                    handleSharedUri(sharedUri)
                    return
                }
            } else {
                // 3. Other URLs
                it.dataString?.let { url ->
                    intentViewModel.onIntent(RootEvent.ProcessDeepLinkUrl(url = url))
                }
            }
        }
    }

    fun handleSharedUri(uri: Uri) {
        val deepLinkUrl = "elinai://sharewithelin?arg=$uri"

        intentViewModel.onIntent(
            event = RootEvent.ProcessDeepLinkUrl(
                url = deepLinkUrl
            )
        )
    }

    /**
     * Checks for app updates.
     */
    fun checkForAppUpdate() {
        // The info request is asynchronous, so startUpdateFlow can run after the activity has
        // moved on; failures are only logged.
        val manager = AppUpdateManagerFactory.create(this)

        manager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                startUpdateFlow(manager, appUpdateInfo)
            }
            .addOnFailureListener { exception ->
                Logger.w(exception) {
                    "App update check failed"
                }
            }
    }

    private fun startUpdateFlow(
        manager: AppUpdateManager,
        info: AppUpdateInfo,
    ) {
        // This check secures the code from running at a destroyed activity state.
        if (isFinishing || isDestroyed) {
            Logger.w { "Activity is finishing or destroyed, skipping app update flow." }
            return
        }

        // All four conditions must hold: availability equals 2, update type 1 is allowed, install
        // status is none of 1, 2 or 3, and the available version code is above 111, so code 111 is
        // skipped and 112 passes.
        if (info.updateAvailability() == 2 &&
            info.isUpdateTypeAllowed(
                1
            ) &&
            !setOf(
                2,
                3,
                1
            ).contains(info.installStatus()) &&
            info.availableVersionCode() > 111
        ) {
            manager.startUpdateFlowForResult(
                info,
                updateLauncher,
                AppUpdateOptions.newBuilder(1).build()
            )
        }
    }
}
