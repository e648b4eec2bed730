package app.koin4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.FacebookFlushTrigger
import app.auth2.TokenStore
import app.chat3.ChatPersistence
import app.chat3.ChatStorage
import app.contracts.LogoutRelay
import app.contracts.MaintenanceContract
import app.network.client.MaintenanceState
import app.onboarding.OnboardingStore
import app.onboarding.WelcomeCardRepository
import app.onboarding.WelcomeCardRepositoryImpl
import app.onboarding3.ApplicationPersistence
import app.onboarding3.OnboardingPreferences
import app.onboarding4.OnboardingRepository
import app.persistence.LogoutHandler
import app.persistence.UserDataCleaner
import app.usecase.GetAllowNotificationsUseCase
import app.usecase.RemoveDeviceFcmTokenUseCase
import app.usecase.RegisterDeviceFcmTokenUseCase
import app.user.UserPersistenceWrapper
import app.user.persistence.PersistentUserStore
import app.user.persistence.UserPersistence
import auth.AuthenticationContract
import localization.AppLanguageProvider
import logout.ObserveLogoutEventsUseCase
import maintenance.ObserveMaintenanceUseCase
import localization.LanguageHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import persistence.JsonPersistence
import persistence.PrimitivePersistence
import platform.ErrorLogger
import platform.Platform
import platform.PlatformBindings

/**
 * What the Android side hands over: the app and device info (with the server's address), the
 * error logger and the app's language.
 */
fun platformModules(platformBindings: PlatformBindings): Module = module {
    single<Platform> { platformBindings.createAppInfo() }
    single<ErrorLogger> { platformBindings.createErrorLogger() }
    single<LanguageHolder> { AppLanguageProvider(get<Context>()) }
}

/**
 * The session's tokens, what ends it when the server refuses a refresh, and the 503 state.
 */
fun authModule(): Module = module {
    singleOf(::TokenStore) bind AuthenticationContract::class
    singleOf(::FacebookFlushTrigger)
    singleOf(::UserDataCleaner) bind LogoutHandler::class
    // A refused refresh means the session has expired: stored user data is wiped and listeners
    // are told so.
    single<LogoutRelay> { LogoutRelay { get<LogoutHandler>().expireSession() } }
    single { MaintenanceState() } bind MaintenanceContract::class
    factoryOf(::ObserveLogoutEventsUseCase)
    factoryOf(::ObserveMaintenanceUseCase)
}

/**
 * Removing the device's push token from the server, and the stored permission it depends on.
 */
fun firebaseModule(): Module = module {
    factoryOf(::GetAllowNotificationsUseCase)
    factoryOf(::RemoveDeviceFcmTokenUseCase)
    factoryOf(::RegisterDeviceFcmTokenUseCase)
}

/**
 * One preferences DataStore for the whole app, the persistence over it, and the stores as their
 * contracts.
 */
fun repositoryModules(): List<Module> = listOf(
    module {
        single<DataStore<Preferences>> {
            val context = get<Context>()
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(PREFERENCES_NAME) }
        }
        singleOf(::PrimitivePersistence)
        singleOf(::JsonPersistence)
        singleOf(::OnboardingPreferences) bind ApplicationPersistence::class
        singleOf(::OnboardingRepository) bind OnboardingStore::class
        singleOf(::PersistentUserStore) bind UserPersistence::class
        singleOf(::UserPersistenceWrapper)
        singleOf(::ChatStorage) bind ChatPersistence::class
        singleOf(::WelcomeCardRepositoryImpl) bind WelcomeCardRepository::class
    },
)

private const val PREFERENCES_NAME = "app_preferences"
