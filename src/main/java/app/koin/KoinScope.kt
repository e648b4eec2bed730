package app.koin

import android.content.ComponentCallbacks
import component.KoinOwner
import app.koin2.KoinStarter
import scope.Scope

/**
 * Returns the scope of the Koin instance of this [KoinOwner], or of the global Koin instance otherwise.
 */
fun ComponentCallbacks.getKoinScope(): Scope {
    // KoinOwner components resolve through their own context; every other callback falls back to
    // the global instance.
    return if (this is KoinOwner) {
        getKoinContext().getKoin().getScope()
    } else {
        KoinStarter.get().getKoin().getScope()
    }
}
