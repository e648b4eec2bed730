package app.koin2

import org.koin.core.Koin
import koinapp.KoinApplication
import org.koin.core.context.KoinContext
import org.koin.core.error.KoinApplicationAlreadyStartedException

/**
 * Holds the single started Koin Application and its Koin instance
 */
internal object KoinStarter : KoinContext {

    private var koin: Koin? = null
    private var createdAtStart: KoinApplication? = null

    /**
     * Get Koin instance, failing when no Koin Application has been started
     */
    override fun get(): Koin = koin ?: error("KoinApplication has not been started")

    /**
     * Create, register and configure a new Koin Application
     * @param appDeclaration - configuration applied to the new KoinApplication
     */
    override fun startKoin(
        appDeclaration: KoinApplication.() -> Unit
    ): KoinApplication {
        // The lock makes the started check and registration in startApplication atomic, so two
        // concurrent callers cannot both register an application.
        synchronized(this) {
            val koinApplication = KoinApplication.init()
            // Registration happens before appDeclaration runs, so a second start throws before any
            // of its configuration is applied.
            koinApplication.startApplication() // shall only execute once
            appDeclaration(koinApplication)
            // Runs after appDeclaration so that modules declared there are already loaded.
            koinApplication.createEagerInstances()
            return koinApplication
        }
    }

    fun KoinApplication.startApplication() {
        // Throws instead of replacing the registered instance.
        if (KoinStarter.koin != null) {
            throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        }
        createdAtStart = this
        KoinStarter.koin = this.koin
    }
}
