package start

import ai.elin.app.android.MainActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import testing.signInThroughTheApp
import testing.startApp
import java.io.File

/**
 * The README's start command: starts the server stand-in on `start.port` (default: a free port),
 * starts the real App and MainActivity against it, prints what the first screen shows (its texts
 * and tags: a new user's intro, which goes on to login) and saves a screenshot to
 * target/start/screen.png. With `-Dstart.signedIn=true` it
 * first signs in through the app's own sign-in with an account that it creates, names the user
 * and finishes the onboarding, so the start shows home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(System.getProperty("start.port")?.toIntOrNull() ?: 0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun start() {
        val koin = startApp(server)
        if (System.getProperty("start.signedIn") == "true") signInThroughTheApp(koin, finishOnboarding = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            val file = File("target/start/screen.png").apply { parentFile!!.mkdirs() }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
