package app.koin2

import koinapp.KoinApplication
import org.koin.mp.KoinPlatformTools

/**
 * Starts a Koin Application through the platform's default context
 */
internal fun koinApplication(
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // Whether a repeat call fails is decided by the default context's startKoin.
    return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
}
