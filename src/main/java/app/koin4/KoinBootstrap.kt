/*
 * Starts Koin with a fixed set of modules. createApplication hands the caller's core module,
 * platform bindings and optional declaration to the private helper inside Koin's startKoin block.
 * The helper runs the declaration first and then registers modules in this order: the core module,
 * the platform modules, the shared list, and the repository modules.
 */
package app.koin4

import platform.PlatformBindings
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module

object KoinBootstrap {
    /**
     * Built when the object is first used, which is when each module factory here is called.
     */
    val modules =
        listOf(
            authModule(),
            app.di5.networkModule,
            firebaseModule(),
            app.di.domainModule,
            app.di4.appModule,
            // The parts' own modules, which nothing loaded before.
            app.di2.AppModule.getModule(),
            app.di3.module,
            app.di.module.AppModule.module,
            viewmodel.viewModelModule,
            app.onboarding.onboardingModule,
            app.chat.chatModule,
            app.personality.personalityModule,
            app.root.rootModule,
        )

    fun createApplication(
        platformBindings: PlatformBindings,
        coreModule: Module,
        appDeclaration: (KoinApplication.() -> Unit)?,
    ) = startKoin {
        // this@startKoin is the KoinApplication that Koin's builder provides. The four arguments
        // select the private overload of the same name.
        startKoin(appDeclaration, coreModule, platformBindings, this@startKoin)
    }

    private fun startKoin(
        block: ((KoinApplication) -> Unit)?,
        module: Module,
        platformBindings: PlatformBindings,
        startKoinBuilder: KoinApplication,
    ) {
        // Runs before modules() is called, so anything the caller sets on the application is in
        // place before the modules are registered.
        block?.invoke(startKoinBuilder)
        startKoinBuilder.modules(
            listOf(module) +
                platformModules(platformBindings) +
                modules +
                repositoryModules(),
        )
    }
}
