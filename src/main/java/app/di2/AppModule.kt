/*
 * Builds a Koin module that wires startup, language, persistence-backed appearance and view-model
 * types together. Each get() resolves a constructor argument by type from the running Koin graph,
 * so every such type must be registered in some loaded module, otherwise resolution throws when
 * the definition is first requested. Singles share one instance, factories build a new one per
 * request, and view models are tied to their Android owner.
 */
package app.di2

import appearance.LoadAppearance
import appearance.SaveAppearance
import appearance.presentation.AppearanceViewModel
import app.language.ui.LanguageViewModel
import app.session.OnboardingQuestionsLoader
import app.session.PersistenceDataLoader
import app.session.PersistenceInitializer
import app.bootstrap2.LanguageSupplier
import app.bootstrap2.StartupInitializer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

object AppModule {
    fun getModule(): Module = appModule

    /**
     * Built once when the object initializes, so getModule hands out the same module on each call.
     */
    private val appModule =
        module {
            // One instance shared by every requester for the life of the Koin application.
            single<StartupInitializer> {
                StartupInitializer(
                    fetchNewsFeedUseCase = get(),
                    fetchOnboardingDataUseCase = get(),
                    fetchQuestionsUseCase = get(),
                    localeProvider = get(),
                )
            }

            single<LanguageSupplier> { LanguageSupplier(localeProvider = get()) }

            // What StartupInitializer reloads in the new language.
            factoryOf(::OnboardingQuestionsLoader)

            // A new instance for each injection.
            factory<LoadAppearance> { LoadAppearance(applicationPersistence = get()) }
            factory<SaveAppearance> { SaveAppearance(applicationPersistence = get()) }

            factory<PersistenceDataLoader> { PersistenceDataLoader(applicationPersistence = get()) }
            factory<PersistenceInitializer> { PersistenceInitializer(applicationPersistence = get()) }

            viewModel<LanguageViewModel> {
                LanguageViewModel(
                    trackEventUseCase = get(),
                    trackScreenEventUseCase = get(),
                    getCurrentLanguageUseCase = get(),
                    changeLanguageUseCase = get(),
                )
            }

            viewModel<AppearanceViewModel> {
                AppearanceViewModel(
                    changeAppearanceUseCase = get(),
                    observeAppearanceUseCase = get(),
                    trackEventUseCase = get(),
                    trackScreenEventUseCase = get(),
                )
            }
        }
}
