/*
 * Exercises the ways into the app other than the launcher (links, a shared image, push messages
 * and home-screen widgets), plus the trackers and crash reporting that run beside the screens.
 * Most tests go through home. It signs in a user who finished the onboarding, lets the test
 * prepare Koin before launch, waits for the home screen and then hands over the running scenario.
 * Intents are passed to the activity's processIntent on the main thread. Widget tests place
 * receivers through the shadow AppWidgetManager, advance the main looper's clock and read back the
 * views the manager shows as plain view trees.
 */
package start

import ai.elin.app.android.MainActivity
import ai.elin.app.android.appwidget.LogMoodWidgetReceiver
import ai.elin.app.android.appwidget.StartChatWidgetReceiver
import ai.elin.app.android.tools.notification.FirebaseNotificationService
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.onboarding3.ApplicationPersistence
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.smartlook.android.core.api.Smartlook
import crashreport.CrashReporter
import io.customer.sdk.CustomerIO
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import recording.RecordingSettings
import testing.AppTest
import testing.signInThroughTheApp
import testing.startApp

/** The ways into the app besides its launcher (links, shared images, push, widgets) and what runs beside its screens. */
class EntryPointsTest : AppTest(mainAtOnce = false) {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every wait in this class shares the compose rule's 10 s limit.
     */
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(10_000, what)

    /**
     * Substring matching lets a longer text count, so only part of a heading or sentence needs to
     * be given.
     */
    private fun shows(text: String) = waitFor { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** A signed-in user who finished the onboarding, home on screen. */
    private fun home(prepare: (Koin) -> Unit = {}, block: (Koin, ActivityScenario<MainActivity>) -> Unit) {
        val koin = startApp(server)
        signInThroughTheApp(koin, finishOnboarding = true)
        // prepare runs after sign-in and before launch, so anything it stores is already in place
        // when the activity starts.
        prepare(koin)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shows("Hi Ana")
            block(koin, scenario)
        }
    }

    private fun ActivityScenario<MainActivity>.process(intent: Intent) = onActivity { it.processIntent(intent) }

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Waits up to 10 s for a node tagged send that is also enabled. It is used after sharing an
     * image, when nothing has been typed.
     */
    private fun chatWithImageReady() = waitFor { compose.onAllNodes(hasTestTag("send") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun linksAndASharedImageOpenTheirScreens() = home { _, app ->
        listOf(
            link("elinai://blog?arg=1") to "Notice it",
            link("elinai://blog") to "A short routine to close the day.",
            link("elinai://selfscan") to "Answer five short questions",
            link("elinai://onboarding") to "Your goal",
        ).forEach { (intent, text) ->
            app.process(intent)
            // The links run one after another on the same activity. Each one waits for its own
            // text before the next intent is sent.
            shows(text)
        }
        // A shared picture waits in the chat's input, so it can be sent at once.
        app.process(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/1")))
        chatWithImageReady()
    }

    @Test
    fun pushTokenReachesTheServerAndAMessageOpensItsScreen() = home({ runBlocking { it.get<ApplicationPersistence>().setAllowNotifications(true) } }) { _, app ->
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // The new token must reach the server for the signed-in account. The wait demands that it
        // is the only token stored there.
        service.onNewToken("token-2")
        waitFor { server.fcmTokens("ana@example.org") == listOf("token-2") }

        // The message carries a title, a link and an id. single() requires exactly one
        // notification to be posted, and its content intent is then passed to the activity as a
        // tap would pass it.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "New post", "link" to "elinai://blog?arg=1", "notification_id" to "n-7")))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        app.process(shadowOf(notification.contentIntent).savedIntent)
        shows("Notice it")
        // The id from the payload must come back in a notification_received analytics event.
        assertTrue(FirebaseAnalytics.getInstance(context).events.contains(FirebaseAnalytics.LoggedEvent("notification_received", mapOf("notification_id" to "n-7"))))
    }

    /**
     * Collects the text of every TextView under this view, depth first in child order. Leaves that
     * are not TextViews add nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Returns this view if it has a click listener, otherwise the first such descendant in
     * depth-first child order, or null if there is none.
     */
    private fun View.clickable(): View? =
        if (hasOnClickListeners()) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).clickable() } }

    /**
     * A getter, so each access takes the shadow of the current widget manager instance.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /** Places a widget of [receiver] on the home screen as widget [id]; the home screen asks its receiver to draw it. */
    private fun place(receiver: Class<*>, id: Int) {
        // A provider entry for the receiver is installed and bound to the id before the update
        // broadcast, so the receiver gets an id it can draw.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver) }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        // A data URI keeps Robolectric from handing this explicit broadcast to the other widget's receiver too.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:$id")).setComponent(info.provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    /** Waits until [what] holds, the main looper's clock running on for Glance's delays. */
    private fun waitOnClock(what: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); what() }

    /** Placed widget [id] as the home screen shows it, once it shows [text]. */
    private fun placed(id: Int, text: String): View {
        // getViewFor may return null or a view without the text until the receiver's update has
        // run; the wait covers both.
        waitOnClock { widgets.getViewFor(id)?.texts()?.contains(text) == true }
        // The view is fetched again after the wait. With views recreated on each update, a later
        // update yields a different object, which the daily check relies on.
        return widgets.getViewFor(id)
    }

    /** Taps the widget and hands the activity it starts to the app. */
    private fun ActivityScenario<MainActivity>.tap(widget: View) {
        // The first clickable view in the tree is tapped, and the !! fails the test if the widget
        // has none. The activity intent the tap started is read from the shadow context and passed
        // to processIntent.
        widget.clickable()!!.performClick()
        process(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun widgetsShowThePromptOrTodaysMoodRefreshDailyAndTheirTapsOpenTheMoodSheetAndAChat() = home { _, app ->
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is kept and still called, so exceptions on other threads are
        // recorded without changing their normal handling. The list is asserted empty at the end.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> uncaught += e; previous?.uncaughtException(thread, e) }
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val receiver = LogMoodWidgetReceiver()
        // Enabling the mood widget must schedule exactly one repeating alarm with a one-day
        // interval.
        receiver.onEnabled(context)
        val daily = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)

        // With recreated views every update produces a new view object, so the identity check
        // after the daily alarm can see that a redraw happened.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        place(LogMoodWidgetReceiver::class.java, 7)
        // The empty widget shows the prompt. Tapping it must open the mood sheet, which offers
        // Submit.
        app.tap(placed(7, "How are you feeling?"))
        // A mood logged in the sheet reaches the placed widget through the widget manager that App creates.
        shows("Submit")
        compose.onNodeWithText("Submit").performSemanticsAction(SemanticsActions.OnClick)
        val logged = placed(7, "Current mood")
        // Sending the alarm's operation runs the daily update at once instead of waiting a day.
        daily.operation!!.send()
        // The daily update redraws the placed widget.
        waitOnClock { widgets.getViewFor(7) !== logged }
        placed(7, "Current mood")
        // Disabling the receiver must cancel the daily alarm.
        receiver.onDisabled(context)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // The chat widget gets its own id, 8. The data URI set in place keeps the broadcast
        // addressed to this receiver alone.
        place(StartChatWidgetReceiver::class.java, 8)
        app.tap(placed(8, "Start a chat"))
        shows("Message")
        // No uncaught throwable may have reached the handler on any thread during the widget work.
        assertEquals(listOf<Throwable>(), uncaught)
    }

    @Test
    fun eventsReachTheTrackersCrashReportingIsInstalledAndAFailedUpdateCheckIsLogged() {
        // The crash reporter must already be installed before any screen is launched; the !! fails
        // the test otherwise.
        val reporter = CrashReporter.installed!!
        assertTrue(reporter.isInstalled && reporter.recordingMode == RecordingSettings.Mode.ENABLED && reporter.dumpMonitor != null)
        // The trackers' recorded events are cleared first, so only events from this test's home
        // and chat count.
        FirebaseAnalytics.getInstance(context).clear()
        CustomerIO.instance().clear()
        Smartlook.instance.clear()
        AppEventsLogger.clear()
        home { _, _ ->
            compose.onNodeWithContentDescription("Chat").performSemanticsAction(SemanticsActions.OnClick)
            shows("Message")
            // Firebase must see the home screen and both tab events. The other trackers are
            // checked once this wait ends.
            waitFor { FirebaseAnalytics.getInstance(context).events.map { it.name }.containsAll(listOf("home", "tab_home", "tab_chat")) }
            assertTrue(CustomerIO.instance().screens.contains("home") && CustomerIO.instance().events.contains("tab_chat"))
            assertTrue(Smartlook.instance.navigationEntries.contains("home") && Smartlook.instance.events.contains("tab_chat"))
            assertTrue(AppEventsLogger.events.containsAll(listOf("StartChat", "chat_opened")))
            // A failed app update check must leave a Crashlytics log line containing this message.
            waitFor { FirebaseCrashlytics.getInstance().logs.any { "App update check failed" in it } }
        }
    }
}
