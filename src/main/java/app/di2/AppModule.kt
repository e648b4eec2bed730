package app.di2

import appearance.LoadAppearance
import appearance.SaveAppearance
import appearance.presentation.AppearanceViewModel
import app.language.ui.LanguageViewModel
import app.session.PersistenceDataLoader
import app.session.PersistenceInitializer
import app.bootstrap2.LanguageSupplier
import app.bootstrap2.StartupInitializer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    /**
     * Returns the same module object on every call, so its definitions are built once.
     */
    fun getModule(): Module = appModule

    private val appModule =
        module {
            // Single, so every get() receives the same StartupInitializer and its state is shared
            // app-wide.
            single<StartupInitializer> {
                StartupInitializer(
                    newsAlertSync = get(),
                    loadOnboardingQuestions = get(),
                    userQuestionsSync = get(),
                    languageHolder = get(),
                )
            }

            single<LanguageSupplier> { LanguageSupplier(languageHolder = get()) }

            // Factories build a new instance each time one is resolved.
            factory<LoadAppearance> { LoadAppearance(persistence = get()) }
            factory<SaveAppearance> { SaveAppearance(persistence = get()) }

            factory<PersistenceDataLoader> { PersistenceDataLoader(persistence = get()) }
            factory<PersistenceInitializer> { PersistenceInitializer(persistence = get()) }

            // Koin keeps each view model tied to its owner, so it survives configuration changes.
            viewModel<LanguageViewModel> {
                // Each get() resolves by parameter type when the view model is created.
                LanguageViewModel(
                    clickEventTracker = get(),
                    screenEventTracker = get(),
                    languageSupplier = get(),
                    startUpInitializer = get(),
                )
            }

            viewModel<AppearanceViewModel> {
                AppearanceViewModel(
                    saveAppearance = get(),
                    observeAppearance = get(),
                    clickEventTracker = get(),
                    screenEventTracker = get(),
                )
            }
        }
}
