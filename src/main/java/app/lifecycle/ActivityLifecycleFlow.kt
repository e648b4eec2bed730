/*
 * Turns each activity lifecycle callback the application reports, except saved state, into a
 * LifecycleStateChange on one shared flow, and hands that flow to coroutines started in an
 * app-wide scope. Events arrive only after register has been called with the application. Each
 * callback wraps the activity in a weak reference and emits without suspending. Coroutines started
 * through launchBlock first get the most recent event, then the live ones.
 */
package app.lifecycle

import app.core.AppContainer
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ActivityLifecycleFlow : Application.ActivityLifecycleCallbacks {
    /**
     * With replay 1, a new collector first receives the latest event, then the live ones. The
     * unbounded extra buffer lets tryEmit keep every event for a collector that is behind.
     */
    private val events = MutableSharedFlow<LifecycleStateChange>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )
    /**
     * The scope is read from AppContainer.instance when this object is built, so the container
     * must already exist at that point; every launchBlock coroutine runs in this scope.
     */
    private val scope = AppContainer.instance.coroutines().scope()
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Only a weak reference to the activity is kept, so a replayed or buffered event does not keep
     * a destroyed activity alive, and collectors can get null from it.
     */
    private fun offerEvent(activity: Activity, event: Lifecycle.Event, bundle: Bundle? = null) =
        events.tryEmit(
            LifecycleStateChange(
                WeakReference(activity),
                event,
                bundle
            )
        )


    fun launchBlock(block: suspend CoroutineScope.(SharedFlow<LifecycleStateChange>) -> Unit) {
        scope.launch { block(events) }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        offerEvent(activity, Lifecycle.Event.ON_CREATE, bundle)
    }

    override fun onActivityStarted(activity: Activity) {
        offerEvent(activity, Lifecycle.Event.ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        offerEvent(activity, Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        offerEvent(activity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        offerEvent(activity, Lifecycle.Event.ON_STOP)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Saving instance state is not reported as a lifecycle event.
    }

    override fun onActivityDestroyed(activity: Activity) {
        offerEvent(activity, Lifecycle.Event.ON_DESTROY)
    }

}
